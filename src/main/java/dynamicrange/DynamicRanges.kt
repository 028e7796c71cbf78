package dynamicrange

import android.hardware.camera2.params.DynamicRangeProfiles
import app.plugin.DelegateWrapper

/** The dynamic range profiles that a camera lists, API 33 and up. */
class DynamicRangesApi33Impl(val profiles: DynamicRangeProfiles)

object DynamicRangeDefaults {
    /** For a camera that lists no profiles: it supports STANDARD alone. */
    @JvmField
    val DEFAULT = DelegateWrapper(23, setOf(DynamicRangeProfiles.STANDARD))
}
