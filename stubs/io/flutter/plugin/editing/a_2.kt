// Stand-in for a Flutter engine interface under its shrunk name: a receiver of messages sent to
// the Dart side.
package io.flutter.plugin.editing

interface a_2 {
    fun sendEvent(message: Any?)
}
