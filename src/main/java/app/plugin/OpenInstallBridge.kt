package app.plugin

import appdata.WakeUpData
import io.flutter.plugin.common.MethodChannel

/**
 * The plugin's side of the method channel: wake-up notifications go out through `channel`.
 */
class OpenInstallBridge(@JvmField val channel: MethodChannel) {
    @JvmField
    var debug: Boolean = false

    companion object {
        @JvmStatic
        fun toMap(data: WakeUpData?): Map<String, String?> {
            return mapOf("channelCode" to data?.channel, "bindData" to data?.data)
        }
    }
}
