package futures

/** Told how a future ended. */
interface ResultCallback {
    fun onSuccess(result: Any?)
    fun onError(throwable: Throwable?)
}
