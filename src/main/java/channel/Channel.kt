package channel

/** What a stream sends to the Dart side. */
interface EventSink {
    fun success(event: Any?)
}

/** Attaches and detaches the listener of an event stream. */
interface StreamHandler {
    fun setEventListener(listener: EventSink?)
    fun onCancel()
}
