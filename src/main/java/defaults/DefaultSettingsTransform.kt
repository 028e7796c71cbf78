/*
 * Fixed settings: expiry one hour past the clock's current millis, a 3600-second cache, and
 * reports collected. A clock at 1000 ms gives an expiry of 3,601,000 ms.
 */
package defaults

import org.json.JSONObject
import settings.Settings
import settings.SettingsTransform
import time.TimeProvider

/** Ignores the JSON: the default settings values. */
class DefaultSettingsTransform: SettingsTransform {
    override fun buildFromJson(time: TimeProvider, json: JSONObject): Settings {
        return Settings(time.currentTimeMillis() + 3600 * 1000L, 3600, true)
    }
}
