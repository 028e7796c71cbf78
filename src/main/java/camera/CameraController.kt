/*
 * Tracks one camera's state, the error that goes with that state, and the configs attached to it,
 * and tags each debug log with the camera id. setState replaces the state and the error together,
 * so a call without an error clears the error recorded before it. AttachState only adds configs
 * and never removes them.
 */
package camera

import android.util.Log
import androidx.camera.core.impl.c0
import compat.CharacteristicsCompat
import imaging.StateError

/**
 * One camera: its state, the error that came with that state, and the session configs attached to
 * it.
 */
class CameraController(val cameraInfo: CharacteristicsCompat, val cameraCoordinator: CameraCoordinator) {
    var state: CameraState = CameraState.OPENING
        private set
    var stateError: StateError? = null
        private set
    val attachState = AttachState()

    fun setState(state: CameraState, error: StateError? = null, notifyImmediately: Boolean = false) {
        this.state = state
        this.stateError = error
    }

    fun debugLog(message: String, throwable: Throwable?) {
        Log.d("Camera2CameraImpl", "{${cameraInfo.cameraId}} $message", throwable)
    }

    class AttachState {
        private val configs = ArrayList<c0>()

        fun attach(config: c0) {
            configs.add(config)
        }

        /**
         * Returns a copy, so a caller can iterate over it while attach keeps adding configs.
         */
        fun attachedSessionConfigs(): Collection<c0> = ArrayList(configs)
    }
}
