/*
 * A date and time kept only as its raw string, not parsed.
 */
package dates

data class DateTimeValue(val rawValue: String?)
