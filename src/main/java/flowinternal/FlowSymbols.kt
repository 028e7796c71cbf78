package flowinternal

object FlowSymbols {
    /** Stored in place of null. */
    @JvmField
    val NULL = Any()
}
