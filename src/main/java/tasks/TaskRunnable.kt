package tasks

import android.content.Context
import android.content.Intent
import app.plugin.DelegateWrapper
import common.LoaderCallback
import java.util.concurrent.ThreadPoolExecutor

/**
 * `kind` records the task, as DelegateWrapper's kind does. Kind 12 looks up the emoji font
 * provider with the loader's context, tells the callback, and then shuts the executor down.
 */
class TaskRunnable(
    private val loader: DelegateWrapper,
    private val callback: LoaderCallback?,
    private val executor: ThreadPoolExecutor,
    private val kind: Int,
): Runnable {
    override fun run() {
        when(kind) {
            12-> {
                val context = loader.delegate as Context
                val provider = context.packageManager
                    .queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
                    .firstOrNull()?.providerInfo
                if (provider != null) {
                    callback?.onLoaded(provider)
                } else {
                    callback?.onFailed(RuntimeException("EmojiCompat font provider not available on this device."))
                }
                executor.shutdown()
            }
        }
    }
}
