/*
 * Reads cache_duration (default 3600 seconds) and features.collect_reports (default true), and
 * sets the expiry that many seconds past the clock.
 */
package transforms

import org.json.JSONObject
import settings.Settings
import settings.SettingsTransform
import time.TimeProvider

/**
 * Settings version 3. `kind` is a kind tag, as DelegateWrapper's kind is.
 */
class SettingsV3Transform(@JvmField val kind: Int): SettingsTransform {
    override fun buildFromJson(time: TimeProvider, json: JSONObject): Settings {
        val cacheDuration = json.optInt("cache_duration", 3600)
        val collectReports = json.optJSONObject("features")?.optBoolean("collect_reports", true) ?: true
        // A cache_duration of 60 with a clock at 1000 ms gives an expiry of 61,000 ms.
        return Settings(time.currentTimeMillis() + cacheDuration * 1000L, cacheDuration, collectReports)
    }
}
