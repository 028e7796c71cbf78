package settings

import org.json.JSONObject
import time.TimeProvider

data class Settings(val expiresAtMillis: Long, val cacheDurationSeconds: Int, val collectReports: Boolean)

/** Builds Settings from the JSON of one settings version. */
interface SettingsTransform {
    fun buildFromJson(time: TimeProvider, json: JSONObject): Settings
}
