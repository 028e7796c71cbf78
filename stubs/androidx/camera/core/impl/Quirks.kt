// Stand-in for CameraX's quirk and config types under their shrunk names (no served package holds
// them): U_2 the quirk marker, d_2 a holder of one object, A_2 a config, S_2 a config over a map
// of options, o_2 the source of a config.
package androidx.camera.core.impl

interface U_2

class d_2(@JvmField val a: Any)

interface A_2

class S_2(@JvmField val options: Map<Any, Any?>): A_2 {
    companion object {
        /** The empty config. */
        @JvmField
        val c = S_2(emptyMap())
    }
}

interface o_2 {
    fun n(): A_2
}
