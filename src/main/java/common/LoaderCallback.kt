package common

import android.content.pm.ProviderInfo

/** Told whether the emoji font provider was found; the caller hands it in. */
interface LoaderCallback {
    fun onLoaded(provider: ProviderInfo)
    fun onFailed(throwable: Throwable?)
}
