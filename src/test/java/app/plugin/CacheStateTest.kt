/*
 * Takes DelegateWrapper kind 6 through its rules for replacing a cache state by version, then
 * looks at a holder created with null.
 */
package app.plugin

import flow.MutableStateHolder
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import store.DataState
import store.FinalState
import store.ReadFailedState

@RunWith(RobolectricTestRunner::class)
class CacheStateTest {
    @Test
    fun updateFollowsVersionRules() {
        val cache = DelegateWrapper(6)
        val version2 = DataState("a", 2)
        cache.update(version2)
        // A new state with the same version 2 is ignored, so version2 stays.
        cache.update(DataState("b", 2))
        assertSame(version2, cache.getState())
        val failed = ReadFailedState(RuntimeException(), 3)
        cache.update(failed)
        assertSame(failed, cache.getState())
        val older = DataState("c", 1)
        // A DataState at version 1 still replaces the failed state at version 3.
        cache.update(older)
        assertSame(older, cache.getState())
        val final = FinalState(RuntimeException())
        cache.update(final)
        // Version 5 data arriving after the FinalState is dropped; the FinalState's version is
        // Int.MAX_VALUE.
        cache.update(DataState("d", 5))
        assertSame(final, cache.getState())

        val empty = DelegateWrapper(6, MutableStateHolder(null))
        assertNull(empty.getState())
        // A null initial value is stored as FlowSymbols.NULL. getState reports it as null, but
        // update fails with NoWhenBranchMatchedException.
        assertThrows(NoWhenBranchMatchedException::class.java) { empty.update(DataState("e", 1)) }
    }
}
