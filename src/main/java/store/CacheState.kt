package store

/**
 * A state of the cache. A newer state carries a higher version.
 */
abstract class CacheState(val version: Int)

class DataState(val value: Any?, version: Int): CacheState(version)

class ReadFailedState(val error: Throwable, version: Int): CacheState(version)

/** The last state: nothing replaces it. */
class FinalState(val error: Throwable): CacheState(Int.MAX_VALUE)

class UninitializedState private constructor(): CacheState(-1) {
    companion object {
        @JvmField
        val INSTANCE = UninitializedState()
    }
}
