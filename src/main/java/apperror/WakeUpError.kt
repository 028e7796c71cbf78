/*
 * An optional error message that comes with a wake-up callback.
 */
package apperror

data class WakeUpError(val errorMessage: String?)
