/*
 * A main-thread executor and error-level logging helpers for camera code.
 */
package common

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.Executor

object CameraExecutors {
    /** Runs each task on the main thread. */
    @JvmStatic
    fun mainThreadExecutor(): Executor {
        // Each call makes a new Handler. Every task is posted to the main looper and runs only
        // when that looper reaches it, never inline in the caller.
        val handler = Handler(Looper.getMainLooper())
        return Executor { handler.post(it) }
    }
}

object CameraLog {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.e(tag, message)
    }

    @JvmStatic
    fun logThrowable(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
