/*
 * A calendar event's text fields, with start and end kept as raw date strings.
 */
package widget

import dates.DateTimeValue

data class CalendarEventValue(
    val summary: String?,
    val description: String?,
    val location: String?,
    val organizer: String?,
    val status: String?,
    val start: DateTimeValue?,
    val end: DateTimeValue?,
)
