// Stand-in for CameraX's session config types under their shrunk names (no served package holds
// them): c0 a session config, a0_2 its error listener, C_2 the error of a closed surface.
package androidx.camera.core.impl

class c0(private val surfaces: List<Any>, @JvmField val e: List<a0_2>) {
    /** The surfaces of this session. */
    fun b(): List<Any> = surfaces
}

fun interface a0_2 {
    fun a(sessionConfig: c0)
}

class C_2(@JvmField val a: Any): Exception("Surface closed")
