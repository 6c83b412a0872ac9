/*
 * Adapts a java.util.concurrent Lock to Lockable by forwarding lock and unlock to it. The
 * no-argument constructor supplies a new ReentrantLock.
 */
package sync

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

internal open class LockAdapter(private val lock: Lock) : Lockable {

    constructor() : this(ReentrantLock())

    override fun lock(): Unit = lock.lock()

    override fun unlock(): Unit = lock.unlock()
}
