package quirks

import androidx.camera.core.impl.Quirk
import app.plugin.DelegateWrapper

/** A quirk of the camera. */
class CameraQuirk: Quirk

/** A quirk of the device. */
class DeviceQuirk: Quirk

/**
 * The quirks the app knows, built once.
 */
object QuirkRegistry {
    @JvmField
    val quirks = DelegateWrapper(arrayListOf<Quirk>(CameraQuirk(), DeviceQuirk()))
}
