/*
 * Holds a capture session's state, a lock object and an opener. finishClose sets RELEASED whatever
 * the state was before.
 */
package camera

class CaptureSession(var state: State) {
    enum class State {
        OPENING,
        OPENED,
        CLOSED,
        RELEASING,
        RELEASED,
    }

    class Opener(val impl: SessionOpener)

    val sessionLock = Any()
    val opener = Opener(SessionOpener())

    fun finishClose() {
        state = State.RELEASED
    }
}
