// Stand-in for the NetEase base SDK's logger: it logs through android.util.Log.
package com.netease.nis.basesdk

import android.util.Log

object Logger {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
