/*
 * Pairs a camera id with its characteristics. get returns null for a key the camera does not
 * report.
 */
package compat

import android.hardware.camera2.CameraCharacteristics

class CharacteristicsCompat(val cameraId: String, private val characteristics: CameraCharacteristics) {
    fun <T> get(key: CameraCharacteristics.Key<T>): T? {
        return characteristics.get(key)
    }
}
