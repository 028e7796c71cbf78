/*
 * Wall-clock millis. The class is open, and SettingsTest overrides it with a fixed clock.
 */
package time

open class TimeProvider {
    open fun currentTimeMillis(): Long = System.currentTimeMillis()
}
