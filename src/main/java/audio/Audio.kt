/*
 * AudioAttributesData carries one content type, and each helper object forwards a single setter
 * call to an AudioAttributes.Builder.
 */
package audio

import android.media.AudioAttributes

data class AudioAttributesData(val contentType: Int)

/** setAllowedCapturePolicy exists from API 29. */
object Api29Helper {
    @JvmStatic
    fun setAllowedCapturePolicy(builder: AudioAttributes.Builder, policy: Int) {
        // Changes the builder in place and returns nothing.
        builder.setAllowedCapturePolicy(policy)
    }
}

/** setSpatializationBehavior exists from API 32. */
object Api32Helper {
    @JvmStatic
    fun setSpatializationBehavior(builder: AudioAttributes.Builder, behavior: Int) {
        builder.setSpatializationBehavior(behavior)
    }
}
