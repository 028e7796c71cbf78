// Stand-in for a CameraX type under its shrunk name, a holder of one object (camera-core 1.5.3
// holds no type that this name can be matched to).
package androidx.camera.core.impl

class d_2(@JvmField val a: Any)
