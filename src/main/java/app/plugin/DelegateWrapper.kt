/*
 * Lets one class serve as many unrelated callbacks and adapters: the integer kind picks a role,
 * and the delegate holds the object that role works on. Each constructor either takes a delegate
 * directly or builds one and fixes the kind itself. Most methods ignore kind and simply cast
 * delegate to the type they need, so callers must only call the methods that match the delegate
 * they supplied, or a ClassCastException follows. onError, onSuccess, setEventListener, onCancel
 * and the equals, hashCode and toString overrides branch on kind to choose their behaviour.
 */
package app.plugin

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.media.AudioAttributes
import android.os.Build
import android.os.Process
import android.util.Log
import android.util.Size
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.ReadableConfig
import androidx.camera.core.impl.c0
import androidx.camera.core.impl.d_2
import androidx.collection.ArrayMap
import appdata.WakeUpData
import apperror.WakeUpError
import audio.Api29Helper
import audio.Api32Helper
import audio.AudioAttributesData
import camera.CameraController
import camera.CameraState
import camera.CaptureSession
import channel.EventSink
import channel.StreamHandler
import com.netease.nis.basesdk.Logger
import common.BarcodeData
import common.CameraExecutors
import common.CameraLog
import common.LoaderCallback
import common.StateChecks
import compat.CharacteristicsCompat
import contacts.ContactRecord
import dates.DateTimeValue
import defaults.DefaultSettingsTransform
import dispatch.ActionRunnable
import dynamicrange.DynamicRangeDefaults
import dynamicrange.DynamicRangesApi33Impl
import emoji.MetadataLoader
import emoji.NamedThreadFactory
import entries.AddressEntry
import entries.DriverLicenseEntry
import entries.EmailEntry
import entries.GeoPointEntry
import entries.PhoneEntry
import flow.MutableStateHolder
import flowinternal.FlowSymbols
import futures.ResultCallback
import handlers.ResultHandler
import imaging.CloseableImage
import imaging.ResolutionData
import imaging.StateError
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import mediautil.MediaUtil
import menu.MenuCallback
import menu.MenuModel
import menu.SubMenuModel
import org.json.JSONException
import org.json.JSONObject
import quirks.CameraQuirk
import quirks.DeviceQuirk
import quirks.QuirkRegistry
import records.PersonNameRecord
import records.SmsRecord
import results.OperationCallback
import scanning.BarcodeValueSource
import settings.Settings
import settings.SettingsTransform
import sinks.SinkHolder
import slots.Slot
import store.CacheState
import store.DataState
import store.FinalState
import store.ReadFailedState
import store.UninitializedState
import streams.StreamPlugin
import tasks.TaskRunnable
import time.TimeProvider
import transforms.SettingsV3Transform
import values.LinkValue
import wakeup.WakeUpCallback
import widget.CalendarEventValue
import widget.PopupMenuPresenter

class DelegateWrapper: WakeUpCallback, ReadableConfig, BarcodeValueSource, MenuCallback, MetadataLoader, io.flutter.plugin.editing.a_2, StreamHandler,
    ResultCallback, OperationCallback {
    /**
     * Role tag that is read only by onError, onSuccess, setEventListener, onCancel, equals,
     * hashCode and toString. Every other method relies on the delegate cast alone.
     */
    @JvmField
    val kind: Int
    /**
     * The wrapped target; its runtime type must match whatever the called method casts it to.
     */
    @JvmField
    val delegate: Any?
    constructor(kind: Int, delegate: Any?){
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Builds a default delegate from kind alone. For example, 6 gives a state holder that starts
     * at UninitializedState and 27 gives a synchronized ArrayMap. Any kind not listed, including
     * 0, gets an array of 17 null slots.
     */
    constructor(kind: Int) {
        this.kind = kind
        this.delegate = when(kind) {
            3-> d_2(Any())
            6-> MutableStateHolder(UninitializedState.INSTANCE)
            // Kinds 24 and 25 look up one quirk of exactly that class in the shared registry, so
            // the delegate is null when none is registered.
            24-> QuirkRegistry.quirks.findByExactClass(CameraQuirk::class.java)
            25-> QuirkRegistry.quirks.findByExactClass(DeviceQuirk::class.java)
            27-> Collections.synchronizedMap(ArrayMap<Any?, Any?>())
            else-> arrayOfNulls<Slot>(17)
        }
    }

    /**
     * Kind 9 holds an AtomicBoolean set to the given value.
     */
    constructor(delegate: Boolean) {
        this.kind = 9
        this.delegate = AtomicBoolean(delegate)
    }

    /**
     * Kind 4 copies the list, so later changes to the caller's list don't affect containsType or
     * findByExactClass.
     */
    constructor(delegate: ArrayList<out Quirk>) {
        this.kind = 4
        this.delegate = ArrayList(delegate)
    }

    /**
     * Kind 22 builds fixed media AudioAttributes with no flags; only the content type comes from
     * the argument.
     */
    constructor(attributes: AudioAttributesData) {
        this.kind = 22
        val builder = AudioAttributes.Builder()
            .setContentType(attributes.contentType)
            .setFlags(0)
            .setUsage(AudioAttributes.USAGE_MEDIA)
        // The capture-policy and spatialization setters exist only from API 29 and API 32, so each
        // is applied only when the SDK level reported by MediaUtil reaches it.
        if (MediaUtil.SDK_INT >= Build.VERSION_CODES.Q) {
            Api29Helper.setAllowedCapturePolicy(builder, AudioAttributes.ALLOW_CAPTURE_BY_ALL)
        }
        if (MediaUtil.SDK_INT >= Build.VERSION_CODES.S_V2) {
            Api32Helper.setSpatializationBehavior(builder, AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO)
        }
        this.delegate = builder.build()
    }

    /**
     * Kind 12 keeps the application context rather than the given one, so a shorter-lived context
     * such as an Activity is not kept reachable.
     */
    constructor(context: Context) {
        this.kind = 12
        this.delegate = context.applicationContext
    }

    /**
     * Kind 29 wraps resolution values, and equals, hashCode and toString defer to them, so two
     * such wrappers with equal data compare equal.
     */
    constructor(size: Size, rect: Rect, rotation: Int) {
        this.kind = 29
        this.delegate = ResolutionData(size, rect, rotation)
    }

    companion object {
        /**
         * Returns kind 23 wrapping the dynamic range profiles only on API 33 and later, and only
         * when the characteristics report them. On older APIs, or when the profiles are null, it
         * returns the shared DynamicRangeDefaults.DEFAULT.
         */
        @JvmStatic
        fun fromCharacteristics(characteristics: CharacteristicsCompat): DelegateWrapper {
            val sdkInt = Build.VERSION.SDK_INT
            var wrapper: DelegateWrapper? = null
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                val profiles = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES)
                if (profiles != null) {
                    // The enclosing if already guarantees API 33, so this check always passes
                    // here.
                    StateChecks.checkState(
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
                        sdkInt >= Build.VERSION_CODES.TIRAMISU
                    )
                    wrapper = DelegateWrapper(23, DynamicRangesApi33Impl(profiles))
                }
            }
            if (wrapper == null) {
                return DynamicRangeDefaults.DEFAULT
            }
            return wrapper
        }
    }

    /**
     * This and the other barcode getters read from a BarcodeData delegate and copy nested results
     * into this module's value types. Each returns null when the source field is null.
     */
    override fun getValueType(): Int {
        return (this.delegate as BarcodeData).valueType
    }

    override fun getCalendarEvent(): CalendarEventValue? {
        // Start and end are converted independently, each only when present, from its raw value
        // string.
        return (this.delegate as BarcodeData).calendarEvent?.run {
            CalendarEventValue(
                summary, description, location, organizer, status,
                start?.run { DateTimeValue(this.rawValue) },
                end?.run { DateTimeValue(this.rawValue) },
            )
        }
    }

    override fun getDriverLicense(): DriverLicenseEntry? {
        return (this.delegate as BarcodeData).driverLicense?.run {
            DriverLicenseEntry(
                documentType,
                firstName,
                middleName,
                lastName,
                gender,
                addressStreet,
                addressCity,
                addressState,
                addressZip,
                licenseNumber,
                issueDate,
                expiryDate,
                birthDate,
                issuingCountry
            )
        }
    }

    /**
     * Ignores kind and delegate and always reports an empty options bundle.
     */
    override fun getConfig(): Config {
        return OptionsBundle.emptyBundle()
    }

    /**
     * Null phone, email or address lists become empty lists and null elements are dropped. URLs
     * are copied from the array as they are, without filtering.
     */
    override fun getContactInfo(): ContactRecord? {
        return (this.delegate as BarcodeData).contactInfo?.run {
            ContactRecord(
                name?.run {
                    PersonNameRecord(formattedName, pronunciation, prefix, firstName, middleName, lastName, suffix)
                },
                organization, jobTitle,
                phones?.filterNotNull()?.map { PhoneEntry(it.number, it.phoneNumberType) } ?: ArrayList(),
                emails?.filterNotNull()?.map { EmailEntry(it.address, it.addressType, it.subject, it.body) } ?: ArrayList(),
                urls?.asList() ?: ArrayList(),
                addresses?.filterNotNull()?.map { AddressEntry(it.type, it.lines) } ?: ArrayList(),
            )
        }
    }

    /**
     * Matches subclasses too. For example, asking for a base quirk class is true here when a
     * subclass instance is listed, while findByExactClass would not find it.
     */
    fun containsType(type: Class<*>): Boolean {
        return (this.delegate as ArrayList<Quirk>).any { type.isAssignableFrom(it.javaClass) }
    }

    /**
     * Merges newState into the holder with a compare-and-set loop, retrying if another thread
     * changed the value between the read and updateState. ReadFailedState and Uninitialized are
     * always replaced. DataState is replaced only by a strictly higher version: current 3 with new
     * 3 keeps the current state, and new 4 replaces it. FinalState is never replaced, and any
     * other value throws.
     */
    fun update(newState: CacheState) {
        val holder = this.delegate as MutableStateHolder
        var current: Any?
        var next: Any?
        do {
            // The holder stores the FlowSymbols.NULL sentinel in place of null, so it is
            // translated to null before the type checks.
            current = MutableStateHolder.stateUpdater.get(holder)
            next = FlowSymbols.NULL
            if (current === next) {
                current = null
            }
            var state = current as CacheState?
            if (state is ReadFailedState || state == UninitializedState.INSTANCE) {
                state = newState
            } else if (state is DataState) {
                if (newState.version > state.version) {
                    state = newState
                }
            } else if (state !is FinalState) {
                throw NoWhenBranchMatchedException()
            }
            // Maps null back to the sentinel so updateState compares against the exact object that
            // was read.
            if (current == null) {
                current = FlowSymbols.NULL
            }
            if (state != null) {
                next = state
            }
        } while (!holder.updateState(current, next))
    }

    override fun getRawBytes(): ByteArray? {
        return (this.delegate as BarcodeData).rawBytes
    }

    override fun getRawValue(): String? {
        return (this.delegate as BarcodeData).rawValue
    }

    override fun getDisplayValue(): String? {
        return (this.delegate as BarcodeData).displayValue
    }

    override fun getFormat(): Int {
        return (this.delegate as BarcodeData).format
    }

    /**
     * Compares classes exactly and returns the first match, or null if there is none.
     */
    fun findByExactClass(type: Class<*>): Quirk? {
        return (this.delegate as ArrayList<Quirk>).find { it::class.java == type }
    }

    override fun getCornerPoints(): Array<Point>? {
        return (this.delegate as BarcodeData).cornerPoints
    }

    /**
     * Takes the min and max of the corner coordinates. For example, (10,5), (30,5), (30,20) and
     * (10,20) give Rect(10,5,30,20). An empty array leaves the starting extremes, giving
     * Rect(Int.MAX_VALUE, Int.MAX_VALUE, Int.MIN_VALUE, Int.MIN_VALUE).
     */
    override fun getBoundingBox(): Rect? {
        return (this.delegate as BarcodeData).cornerPoints?.run {
            var left = Int.MAX_VALUE
            var top = Int.MAX_VALUE
            var right = Int.MIN_VALUE
            var bottom = Int.MIN_VALUE
            for (point in this) {
                left = kotlin.math.min(left, point.x)
                right = kotlin.math.max(right, point.x)
                top = kotlin.math.min(top, point.y)
                bottom = kotlin.math.max(bottom, point.y)
            }
            Rect(left, top, right, bottom)
        }
    }

    /**
     * Forwards every event as a success result on the ResultHandler delegate.
     */
    override fun sendEvent(message: Any?) {
        (this.delegate as ResultHandler).success(message)
    }

    /**
     * Reports through the same handler's error path with the fixed code "sqlite_error", passing
     * data and message through unchanged.
     */
    override fun reportSqliteError(data: Any?, message: String?) {
        (this.delegate as ResultHandler).error(data, "sqlite_error", message)
    }

    /**
     * Reads the state once without looping and maps the sentinel back to null.
     */
    fun getState(): CacheState? {
        val holder = this.delegate as MutableStateHolder
        val state = MutableStateHolder.stateUpdater.get(holder)
        return (if (state === FlowSymbols.NULL) null else state) as CacheState?
    }

    /**
     * url and simpleUrl both build a LinkValue from host and path, differing only in the leading
     * argument (3 here, 2 below).
     */
    override fun getUrl(): LinkValue? {
        return (this.delegate as BarcodeData).url?.run {
            LinkValue(3, host, path)
        }
    }

    override fun getSimpleUrl(): LinkValue? {
        return (this.delegate as BarcodeData).simpleUrl?.run {
            LinkValue(2, host, path)
        }
    }

    override fun getEmail(): EmailEntry? {
        return (this.delegate as BarcodeData).email?.run {
            EmailEntry(
                address,
                addressType,
                subject,
                body
            )
        }
    }

    override fun getPhone(): PhoneEntry? {
        return (this.delegate as BarcodeData).phone?.run {
            PhoneEntry(
                number,
                phoneNumberType
            )
        }
    }

    override fun getSms(): SmsRecord? {
        return (this.delegate as BarcodeData).sms?.run {
            SmsRecord(
                type,
                message,
                phoneNumber,
            )
        }
    }

    override fun getGeoPoint(): GeoPointEntry? {
        return (this.delegate as BarcodeData).geoPoint?.run {
            GeoPointEntry(
                latitude,
                longitude
            )
        }
    }

    /**
     * Returns false for the presenter's own menu. Any other menu must be a SubMenuModel with an
     * item, and it is forwarded to the presenter callback, giving false when no callback is set.
     */
    override fun dispatchMenuItem(subMenu: MenuModel?): Boolean {
        val presenter = this.delegate as PopupMenuPresenter
        if (subMenu === presenter.menu) {
            return false
        }
        // an opened submenu must carry its item
        checkNotNull((subMenu as SubMenuModel).item)
        return presenter.callback?.dispatchMenuItem(subMenu) ?: false
    }

    /**
     * Kind 18 handles camera configuration failures, kind 19 handles session opening failures, and
     * every other kind closes its CloseableImage delegate.
     */
    override fun onError(throwable: Throwable?) {
        when(this.kind) {
            18->{
                val camera = this.delegate as CameraController
                // A closed surface is not treated as a configuration failure. The first attached
                // session config that contains the surface has its first error listener posted to
                // the main thread, and the method returns.
                if (throwable is DeferrableSurface.SurfaceClosedException) {
                    var sessionConfig: c0? = null
                    for (config in camera.attachState.attachedSessionConfigs()) {
                        if (config.b().contains(throwable.deferrableSurface)) {
                            sessionConfig = config
                            break
                        }
                    }
                    if (sessionConfig != null) {
                        val cameraExecutor = CameraExecutors.mainThreadExecutor()
                        val errorListeners = sessionConfig.e
                        // Only the first listener is used; with no listeners, or no matching
                        // config, nothing is posted.
                        if (!errorListeners.isEmpty()) {
                            val errorListener = errorListeners[0]
                            camera.debugLog("Posting surface closed", Throwable())
                            cameraExecutor.execute(ActionRunnable(29, errorListener, sessionConfig))
                        }
                    }
                    return
                }
                // Cancellation is only logged and does not change camera state.
                if (throwable is CancellationException) {
                    camera.debugLog("Unable to configure camera cancelled", null)
                } else {
                    // Only an OPENED camera is reset, staying OPENED but recording a StateError
                    // built from the throwable.
                    if (camera.state == CameraState.OPENED) {
                        camera.setState(CameraState.OPENED, StateError(4, throwable), true)
                    }
                    // Access and timeout failures get their own log messages; any other throwable
                    // causes only the state change above.
                    if (throwable is CameraAccessException) {
                        camera.debugLog(
                            "Unable to configure camera due to ${throwable.message}", null
                        )
                    } else if (throwable is TimeoutException) {
                        CameraLog.log(
                            "Camera2CameraImpl",
                            "Unable to configure camera ${camera.cameraInfo.cameraId}, timeout!"
                        )
                    }
                }
                return
            }
            19-> {
                val session = this.delegate as CaptureSession
                // Holding sessionLock serializes the stop and the state check with other code that
                // takes the same lock.
                synchronized(session.sessionLock) {
                    // The opener is stopped whatever the session state.
                    session.opener.impl.stop()
                    when(session.state) {
                        CaptureSession.State.OPENING,
                        CaptureSession.State.CLOSED,
                        CaptureSession.State.RELEASING -> {
                            // In OPENING, CLOSED or RELEASING, a non-cancellation failure is
                            // logged and the session is finished closing. Cancellations, and all
                            // other states, only stop the opener.
                            if (throwable !is CancellationException) {
                                CameraLog.logThrowable("CaptureSession", "Opening session with fail ${session.state}", throwable)
                                session.finishClose()
                            }
                        }
                        else -> {}
                    }
                }
                return
            }
        }
        (this.delegate as CloseableImage).close()
    }

    /**
     * Only kind 18 acts, moving an OPENED camera to CONFIGURED when the coordinator's operating
     * mode is 2. The other kinds only cast the result.
     */
    override fun onSuccess(result: Any?) {
        when(kind) {
            18-> {
                result as Void?
                val camera = this.delegate as CameraController
                if (camera.cameraCoordinator.operatingMode == 2 && camera.state == CameraState.OPENED) {
                    camera.setState(CameraState.CONFIGURED)
                }
            }
            19-> {
                result as Void?
            }
            else-> {
                result as Void?
            }
        }
    }

    /**
     * Runs loading on a dedicated pool of at most one thread with a 15 second keep-alive and an
     * unbounded queue, so queued tasks run one at a time.
     */
    override fun initEmojiCompat(callback: LoaderCallback?) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer", Process.THREAD_PRIORITY_DEFAULT)

        val executor = ThreadPoolExecutor(
            0, 1, 15, TimeUnit.SECONDS, LinkedBlockingDeque(),
            threadFactory
        )
        executor.allowCoreThreadTimeOut(true)
        // The executor is handed to the task together with the callback.
        executor.execute(TaskRunnable(this, callback, executor, 12))
    }

    /**
     * Kind 15 stores the listener in the delegate's field a and then calls its a(). Other kinds
     * set the sink on the StreamPlugin's holder only when a holder exists.
     */
    override fun setEventListener(listener: EventSink?) {
        if (this.kind == 15)
            with(this.delegate as io.flutter.plugins.videoplayer.m_2) {
                a = listener
                a()
            }
        else
            with(this.delegate as StreamPlugin) {
                sinkHolder?.let { it.eventSink = listener }
            }
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): Settings {
        val settingsVersion = json.getInt("settings_version")
        val transform: SettingsTransform = when(settingsVersion) {
            3 -> SettingsV3Transform(18)
            else -> {
                Log.e(
                    "FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version $settingsVersion. Using default settings values.",
                    null
                )
                DefaultSettingsTransform()
            }
        }
        // The delegate must be a TimeProvider, which the chosen transform receives together with
        // the JSON.
        return transform.buildFromJson(this.delegate as TimeProvider, json)
    }

    /**
     * Only kind 29 compares by value; comparing against null or a non-wrapper gives false. Other
     * kinds use identity, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return if (kind == 29)
            (delegate as ResolutionData) == (other as? DelegateWrapper)?.delegate
        else super.equals(other)
    }

    override fun hashCode(): Int {
        return if (kind == 29)
            (delegate as ResolutionData).hashCode()
        else super.hashCode()
    }

    override fun toString(): String {
        return if (kind == 29)
            (delegate as ResolutionData).toString()
        else super.toString()
    }

    fun onPositionChanged(value: Int) {

    }

    fun onSizeChanged(value: Int) {

    }

    /**
     * An error is logged only in debug mode, and the notification is sent to the channel in every
     * case, with data converted to a map even when an error is present.
     */
    override fun onWakeUp(data: WakeUpData?, error: WakeUpError?) {
        with(delegate as OpenInstallBridge) {
            if (error != null) {
                val message = "getWakeUpAlwaysCallback : " + error.errorMessage
                if (debug) {
                    Log.d("OpenInstallPlugin", message)
                }
            }
            channel.invokeMethod("onWakeupNotification", OpenInstallBridge.toMap(data), null)
        }
    }

    /**
     * Kind 15 clears the stored listener and calls a(); other kinds only log.
     */
    override fun onCancel() {
        if (kind == 15)
            with(this.delegate as io.flutter.plugins.videoplayer.m_2) {
                a = null
                a()
            }
        else
            Logger.d("AliveFlutterPlugin", "onCancel")
    }

    /**
     * Closing a submenu first closes its parent's root menu with false. The presenter callback
     * then receives the original arguments, if a callback is set.
     */
    override fun onMenuClosed(menu: MenuModel?, allMenusAreClosing: Boolean) {
        if(menu is SubMenuModel)
            menu.parentMenu.rootMenu().close(false)
        (this.delegate as PopupMenuPresenter).callback?.run {
            onMenuClosed(menu, allMenusAreClosing)
        }
    }

}
