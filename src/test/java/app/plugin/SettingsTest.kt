/*
 * Checks that parseSettings chooses the transform by settings_version, using a clock fixed at 1000
 * ms.
 */
package app.plugin

import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.Settings
import time.TimeProvider

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun parsesSettingsByVersion() {
        val clock = object: TimeProvider() {
            override fun currentTimeMillis() = 1_000L
        }
        val wrapper = DelegateWrapper(0, clock)
        val v3 = """{"settings_version":3,"cache_duration":60,"features":{"collect_reports":false}}"""
        // Version 3: expiry is 1000 + 60 × 1000 = 61,000, and collect_reports false turns reports
        // off.
        assertEquals(Settings(61_000L, 60, false), wrapper.parseSettings(JSONObject(v3)))
        val v2 = """{"settings_version":2,"cache_duration":60}"""
        // Version 2 uses the defaults and ignores its own cache_duration, so expiry is 1000 +
        // 3,600,000.
        assertEquals(Settings(3_601_000L, 3600, true), wrapper.parseSettings(JSONObject(v2)))
        // Without a settings_version, parsing throws JSONException.
        assertThrows(JSONException::class.java) { wrapper.parseSettings(JSONObject("{}")) }
    }
}
