/*
 * The two values that OpenInstallBridge.toMap sends as channelCode and bindData.
 */
package appdata

data class WakeUpData(val channel: String?, val data: String?)
