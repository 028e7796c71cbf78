/*
 * The four states of a camera, from opening to closing.
 */
package camera

enum class CameraState {
    OPENING,
    OPENED,
    CONFIGURED,
    CLOSING,
}
