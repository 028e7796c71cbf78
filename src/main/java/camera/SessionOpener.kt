/*
 * A flag that stop sets and that nothing in this class clears.
 */
package camera

class SessionOpener {
    var isStopped = false
        private set

    fun stop() {
        isStopped = true
    }
}
