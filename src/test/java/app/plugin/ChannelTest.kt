/*
 * Uses DelegateWrapper as an event stream, a wake-up handler and a result forwarder. Kind 15 holds
 * events until a listener is set, and kind 0 passes listeners, wake-ups and results through to the
 * object it wraps.
 */
package app.plugin

import appdata.WakeUpData
import apperror.WakeUpError
import channel.EventSink
import handlers.ResultHandler
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.videoplayer.m_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sinks.SinkHolder
import streams.StreamPlugin

@RunWith(RobolectricTestRunner::class)
class ChannelTest {
    /**
     * Shared by every listener and handler in this class; JUnit makes a new instance for each
     * test, so the list starts empty each time.
     */
    private val received = ArrayList<Any?>()
    private val listener = object: EventSink {
        override fun success(event: Any?) {
            received.add(event)
        }
    }

    @Test
    fun eventListenerGetsQueuedEvents() {
        val queue = m_2()
        val stream = DelegateWrapper(15, queue)
        queue.success(1)
        queue.success(2)
        stream.setEventListener(listener)
        // Events sent before any listener is set are held, then delivered in order once one is
        // set.
        assertEquals(listOf(1, 2), received)
        stream.onCancel()
        queue.success(3)
        // After onCancel, new events are held instead of being delivered.
        assertEquals(listOf(1, 2), received)
        stream.setEventListener(listener)
        // The held event 3 arrives as soon as a listener is set again.
        assertEquals(listOf(1, 2, 3), received)

        val plugin = StreamPlugin().apply { sinkHolder = SinkHolder() }
        DelegateWrapper(0, plugin).setEventListener(listener)
        // Kind 0 over a StreamPlugin stores the listener in the plugin's SinkHolder.
        assertSame(listener, plugin.sinkHolder!!.eventSink)
    }

    @Test
    fun wakeUpNotifiesDespiteError() {
        val channel = MethodChannel("openinstall")
        DelegateWrapper(0, OpenInstallBridge(channel)).onWakeUp(WakeUpData("c1", "d1"), WakeUpError("failed"))
        val map = mapOf("channelCode" to "c1", "bindData" to "d1")
        // The error does not stop the notification, and the map uses the keys from
        // OpenInstallBridge.toMap.
        assertEquals(listOf("onWakeupNotification" to map), channel.invocations)
    }

    @Test
    fun resultsReachHandler() {
        val handler = object: ResultHandler {
            override fun success(result: Any?) {
                received.add(result)
            }

            override fun error(data: Any?, code: String, message: String?) {
                received.add(listOf(data, code, message))
            }
        }
        val wrapper = DelegateWrapper(0, handler)
        wrapper.sendEvent("event")
        wrapper.reportSqliteError(7, "locked")
        // sendEvent becomes success, and reportSqliteError becomes error with the code
        // sqlite_error plus the given data and message.
        assertEquals(listOf("event", listOf(7, "sqlite_error", "locked")), received)
    }
}
