/*
 * Checks type lookups on a quirk list, and that the shared registry hands back the same quirk
 * objects each time.
 */
package app.plugin

import androidx.camera.core.impl.Quirk
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quirks.CameraQuirk
import quirks.DeviceQuirk
import quirks.QuirkRegistry

@RunWith(RobolectricTestRunner::class)
class QuirksTest {
    @Test
    fun findsQuirksByType() {
        val device = DeviceQuirk()
        val quirks = DelegateWrapper(arrayListOf(CameraQuirk(), device))
        assertTrue(quirks.containsType(Quirk::class.java))
        // containsType matches subclasses, while findByExactClass matches only the exact class, so
        // looking up Quirk itself finds nothing.
        assertNull(quirks.findByExactClass(Quirk::class.java))
        assertSame(device, quirks.findByExactClass(DeviceQuirk::class.java))

        val registered = QuirkRegistry.quirks.findByExactClass(CameraQuirk::class.java)
        assertNotNull(registered)
        // DelegateWrapper kind 24 yields the registry's own CameraQuirk instance, not a copy.
        assertSame(registered, DelegateWrapper(24).delegate)
    }
}
