package handlers

/** The result of one call; the caller hands it in. */
interface ResultHandler {
    fun success(result: Any?)
    fun error(data: Any?, code: String, message: String?)
}
