/*
 * Checks three DelegateWrapper constructions: audio attributes built from a content type, dynamic
 * range profiles read from camera characteristics, and resolution info compared by value.
 */
package app.plugin

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.media.AudioAttributes
import android.util.Size
import audio.AudioAttributesData
import compat.CharacteristicsCompat
import dynamicrange.DynamicRangeDefaults
import dynamicrange.DynamicRangesApi33Impl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
class MediaTest {
    @Test
    fun buildsAudioAttributes() {
        val attributes = DelegateWrapper(AudioAttributesData(AudioAttributes.CONTENT_TYPE_MUSIC)).delegate as AudioAttributes
        assertEquals(AudioAttributes.CONTENT_TYPE_MUSIC, attributes.contentType)
        // Only the content type is given, yet usage comes out as USAGE_MEDIA and capture is
        // allowed by all.
        assertEquals(AudioAttributes.USAGE_MEDIA, attributes.usage)
        assertEquals(AudioAttributes.ALLOW_CAPTURE_BY_ALL, attributes.allowedCapturePolicy)
    }

    @Test
    fun readsDynamicRanges() {
        val hlg = DynamicRangeProfiles.HLG10
        // DynamicRangeProfiles takes triples of longs; this array is one triple of the HLG10
        // profile, HLG10 as its compatible set, and 0.
        val profiles = DynamicRangeProfiles(longArrayOf(hlg, hlg, 0))
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES, profiles)
        val ranges = DelegateWrapper.fromCharacteristics(CharacteristicsCompat("0", characteristics))
        // A camera that lists profiles gets kind 23, wrapping the very same DynamicRangeProfiles
        // object.
        assertEquals(23, ranges.kind)
        assertSame(profiles, (ranges.delegate as DynamicRangesApi33Impl).profiles)
        val plain = CharacteristicsCompat("1", ShadowCameraCharacteristics.newCameraCharacteristics())
        // Without the profiles key, the shared DEFAULT instance comes back rather than a new
        // wrapper.
        assertSame(DynamicRangeDefaults.DEFAULT, DelegateWrapper.fromCharacteristics(plain))
    }

    @Test
    fun resolutionInfoEquality() {
        val first = DelegateWrapper(Size(640, 480), Rect(0, 0, 640, 480), 90)
        val second = DelegateWrapper(Size(640, 480), Rect(0, 0, 640, 480), 90)
        assertEquals(first, second)
        // Equal size, crop and rotation give equal objects with equal hash codes.
        assertEquals(first.hashCode(), second.hashCode())
        // A rotation of 0 instead of 90 is enough to make them differ.
        assertNotEquals(first, DelegateWrapper(Size(640, 480), Rect(0, 0, 640, 480), 0))
    }
}
