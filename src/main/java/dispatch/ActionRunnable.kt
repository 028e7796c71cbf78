package dispatch

import androidx.camera.core.impl.a0_2
import androidx.camera.core.impl.c0

/**
 * `kind` records what the runnable does with `a` and `b`, as DelegateWrapper's kind does: kind 29
 * hands the session config `b` to the error listener `a`.
 */
class ActionRunnable(private val kind: Int, private val a: Any?, private val b: Any?): Runnable {
    override fun run() {
        when(kind) {
            29-> (a as a0_2).a(b as c0)
        }
    }
}
