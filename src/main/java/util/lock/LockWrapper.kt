package util.lock

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * Allows to use [Lock] implementations as [ParcelAction].
 *
 * @property [lock] the lock to wrap
 */
open class LockWrapper(val lock: Lock = ReentrantLock()) : ParcelAction {

    /**
     * Open, so subclasses may add work around acquiring.
     */
    override fun lock() {
        lock.lock()
    }

    /**
     * Final, so release always goes straight to the wrapped lock.
     */
    final override fun unlock() {
        lock.unlock()
    }
}
