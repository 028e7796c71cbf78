/*
 * Receives wake-up data and an error, and either one may be null.
 */
package wakeup

import appdata.WakeUpData
import apperror.WakeUpError

interface WakeUpCallback {
    fun onWakeUp(data: WakeUpData?, error: WakeUpError?)
}
