// Stand-in for the Flutter engine's end of a method channel: each invocation is appended to a list
// that stands for the Dart side.
package io.flutter.plugin.common

class MethodChannel(val name: String) {
    /** Method names and arguments in the order they were sent. */
    val invocations = ArrayList<Pair<String, Any?>>()

    fun invokeMethod(method: String, arguments: Any?, callback: Any?) {
        invocations.add(method to arguments)
    }
}
