package dispatch

import androidx.camera.core.impl.a0_2
import androidx.camera.core.impl.c0

/**
 * `kind` records what the runnable does with `target` and `argument`, as DelegateWrapper's kind
 * does: kind 29 hands the session config `argument` to the error listener `target`.
 */
class ActionRunnable(private val kind: Int, private val target: Any?, private val argument: Any?): Runnable {
    override fun run() {
        when(kind) {
            29-> (target as a0_2).a(argument as c0)
        }
    }
}
