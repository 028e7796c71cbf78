/*
 * Holds a state error with a code and a cause, a resolution with its crop and rotation, and an
 * image whose close recycles its bitmap.
 */
package imaging

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Size

data class StateError(val code: Int, val cause: Throwable?)

data class ResolutionData(val size: Size, val cropRect: Rect, val rotation: Int)

class CloseableImage(val bitmap: Bitmap) {
    fun close() {
        bitmap.recycle()
    }
}
