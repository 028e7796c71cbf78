/*
 * Drives DelegateWrapper's success and error callbacks for three cases: kind 18 over a
 * CameraController, kind 19 over a CaptureSession, and kind 0 over a CloseableImage. It checks the
 * state changes, the recorded errors, the closing of sessions and images, and which listener hears
 * of a closed surface.
 */
package app.plugin

import android.graphics.Bitmap
import android.os.Looper
import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.a0_2
import androidx.camera.core.impl.c0
import androidx.camera.core.impl.utils.futures.Futures
import camera.CameraController
import camera.CameraCoordinator
import camera.CameraState
import camera.CaptureSession
import compat.CharacteristicsCompat
import imaging.CloseableImage
import imaging.StateError
import java.util.concurrent.CancellationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
class CameraCallbacksTest {
    /**
     * Builds camera "0" from empty Robolectric characteristics, already OPENED; the operating mode
     * decides what onSuccess does.
     */
    private fun openedCamera(operatingMode: Int): CameraController {
        val info = CharacteristicsCompat("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val coordinator = CameraCoordinator().apply { this.operatingMode = operatingMode }
        return CameraController(info, coordinator).apply { setState(CameraState.OPENED) }
    }

    @Test
    fun configuringCallbackOnCamera() {
        val camera = openedCamera(2)
        val surface = object: DeferrableSurface() {
            override fun provideSurface() = Futures.immediateFuture<Surface>(null)
        }
        val notified = ArrayList<c0>()
        // owner is built with the surface that is reported closed below, while the other attached
        // entry holds only a plain object.
        val owner = c0(listOf(surface), listOf(a0_2 { notified.add(it) }))
        camera.attachState.attach(c0(listOf(Any()), listOf(a0_2 { notified.add(it) })))
        camera.attachState.attach(owner)
        val callback = DelegateWrapper(18, camera)
        callback.onError(DeferrableSurface.SurfaceClosedException("Surface closed", surface))
        // Delivery is posted to the main looper, so nothing arrives until that looper idles.
        assertTrue(notified.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        // Only the entry that holds the closed surface is told; the other entry's listener never
        // runs.
        assertEquals(listOf(owner), notified)

        val error = RuntimeException("failed")
        callback.onError(error)
        // A general error leaves the camera OPENED and records the error as StateError code 4 with
        // the exception as its cause.
        assertEquals(CameraState.OPENED, camera.state)
        assertEquals(StateError(4, error), camera.stateError)
        callback.onSuccess(null)
        // With operating mode 2, success moves an OPENED camera to CONFIGURED.
        assertEquals(CameraState.CONFIGURED, camera.state)
        val single = openedCamera(1)
        DelegateWrapper(18, single).onSuccess(null)
        // With operating mode 1, success leaves the camera OPENED.
        assertEquals(CameraState.OPENED, single.state)
    }

    @Test
    fun sessionFailureFinishesClose() {
        val failed = CaptureSession(CaptureSession.State.OPENING)
        DelegateWrapper(19, failed).onError(RuntimeException())
        // A general failure stops the opener and sets the session to RELEASED.
        assertTrue(failed.opener.impl.isStopped)
        assertEquals(CaptureSession.State.RELEASED, failed.state)
        val cancelled = CaptureSession(CaptureSession.State.OPENING)
        DelegateWrapper(19, cancelled).onError(CancellationException())
        // A CancellationException leaves the session in OPENING.
        assertEquals(CaptureSession.State.OPENING, cancelled.state)
    }

    @Test
    fun errorClosesImage() {
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        DelegateWrapper(0, CloseableImage(bitmap)).onError(null)
        // Even a null error closes the image, which recycles its bitmap.
        assertTrue(bitmap.isRecycled)
    }
}
