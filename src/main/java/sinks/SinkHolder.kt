/*
 * Holds the current event sink, which stays null until a listener is set.
 */
package sinks

import channel.EventSink

class SinkHolder {
    var eventSink: EventSink? = null
}
