/*
 * A Lockable whose lock and unlock do nothing, so code written against Lockable runs without any
 * locking.
 */
package sync

internal object NoOpLock : Lockable {

    override fun lock() {}

    override fun unlock() {}
}
