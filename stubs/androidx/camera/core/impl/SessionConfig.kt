// Stand-in for CameraX's session config types under their shrunk names: c0 a session config and
// a0_2 its error listener. camera-core 1.5.3 has one error listener a config and passes it the
// error too, so it cannot take their place.
package androidx.camera.core.impl

class c0(private val surfaces: List<Any>, @JvmField val e: List<a0_2>) {
    /** The surfaces of this session. */
    fun b(): List<Any> = surfaces
}

fun interface a0_2 {
    fun a(sessionConfig: c0)
}
