package flow

import flowinternal.FlowSymbols
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Holds one state, null stored as FlowSymbols.NULL, and changes it only by compare-and-set.
 */
class MutableStateHolder(initialState: Any?) {
    @Volatile
    @JvmField
    var state: Any? = initialState ?: FlowSymbols.NULL

    fun updateState(expected: Any?, new: Any?): Boolean {
        return stateUpdater.compareAndSet(this, expected, new)
    }

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<MutableStateHolder, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(MutableStateHolder::class.java, Any::class.java, "state")
    }
}
