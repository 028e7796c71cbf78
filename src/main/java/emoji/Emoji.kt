package emoji

import android.os.Process
import common.LoaderCallback
import java.util.concurrent.ThreadFactory

/** Loads the emoji metadata and tells the callback how it went. */
interface MetadataLoader {
    fun initEmojiCompat(callback: LoaderCallback?)
}

/**
 * Threads named `name` that set the android.os.Process thread priority `priority` as they start.
 */
class NamedThreadFactory(private val name: String, private val priority: Int): ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        return Thread({
            Process.setThreadPriority(priority)
            runnable.run()
        }, name)
    }
}
