/*
 * Checks that DelegateWrapper over a Context looks up the emoji font provider and reports the
 * result to the callback. It runs once with no provider installed and once after Robolectric
 * registers one.
 */
package app.plugin

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import common.LoaderCallback
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EmojiTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun load(): Any? {
        // The callback may run on another thread, so the outcome comes back through a blocking
        // queue.
        val outcome = LinkedBlockingQueue<Any>()
        DelegateWrapper(context).initEmojiCompat(object: LoaderCallback {
            override fun onLoaded(provider: ProviderInfo) {
                outcome.put(provider)
            }

            override fun onFailed(throwable: Throwable?) {
                // put rejects null, so a failure is expected to carry a throwable.
                outcome.put(throwable!!)
            }
        })
        // poll returns null if nothing arrives within 10 seconds, and then the casts in the test
        // fail.
        return outcome.poll(10, TimeUnit.SECONDS)
    }

    @Test
    fun findsEmojiFontProvider() {
        // With no provider installed, onFailed gets a RuntimeException with this message.
        assertEquals("EmojiCompat font provider not available on this device.", (load() as RuntimeException).message)

        val provider = ProviderInfo().apply {
            authority = "emoji.fonts"
            packageName = context.packageName
            name = "FontProvider"
        }
        val packageManager = shadowOf(context.packageManager)
        packageManager.addOrUpdateProvider(provider)
        // The provider is found only because it answers the LOAD_EMOJI_FONT intent, since the
        // lookup queries providers by that intent.
        packageManager.addIntentFilterForProvider(
            ComponentName(context.packageName, "FontProvider"),
            IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"),
        )
        assertEquals("emoji.fonts", (load() as ProviderInfo).authority)
    }
}
