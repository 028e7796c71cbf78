package quirks

import androidx.camera.core.impl.U_2
import app.plugin.DelegateWrapper

/** A quirk of the camera. */
class CameraQuirk: U_2

/** A quirk of the device. */
class DeviceQuirk: U_2

/**
 * The quirks the app knows, built once.
 */
object QuirkRegistry {
    @JvmField
    val quirks = DelegateWrapper(arrayListOf<U_2>(CameraQuirk(), DeviceQuirk()))
}
