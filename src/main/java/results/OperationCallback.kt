/*
 * Receives a SQLite failure together with its data and message.
 */
package results

interface OperationCallback {
    fun reportSqliteError(data: Any?, message: String?)
}
