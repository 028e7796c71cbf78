package mediautil

import android.os.Build

object MediaUtil {
    /** The running SDK. */
    @JvmField
    val SDK_INT = Build.VERSION.SDK_INT
}
