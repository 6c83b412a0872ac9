/*
 * A minimal lock contract with only lock and unlock, implemented here by LockAdapter and NoOpLock.
 */
package sync

// -------------------------------------------------------------------------
// ---- Sync layer
// -------------------------------------------------------------------------
interface Lockable {

    fun lock()

    fun unlock()

    companion object {
        const val INITIAL = 0
    }
}
