// Stand-in for the Flutter video player's queued event sink under its shrunk name: events wait in
// a queue until a listener is set.
package io.flutter.plugins.videoplayer

import channel.EventSink

class m_2: EventSink {
    /** The listener; null while none is attached. */
    @JvmField
    var a: EventSink? = null
    private val queue = ArrayList<Any?>()

    override fun success(event: Any?) {
        queue.add(event)
        a()
    }

    /** Hands every queued event to the listener in order, when one is set. */
    fun a() {
        val listener = a ?: return
        for (event in queue) {
            listener.success(event)
        }
        queue.clear()
    }
}
