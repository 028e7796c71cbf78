package results

interface OperationCallback {
    fun reportSqliteError(o: Any?, s: String?)
}
