package concurrency

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantReadWriteLock

inline fun <T> ReentrantReadWriteLock.withReadLock(action: () -> T): T {
    val lock = readLock()
    lock.lock()
    try {
        return action()
    } finally {
        lock.unlock()
    }
}

inline fun <T> Lock.withLock(action: () -> T): T {
    lock()
    try {
        return action()
    } finally {
        unlock()
    }
}

/**
 * Executes the given function [action] while holding the write lock, re-acquiring the read lock
 * (and downgrade to it) when the write lock is released.
 *
 * **Note**: if the current thread is already holding the write lock,
 * simply executes the [action] since a demotion to a read lock is impossible.
 */
inline fun <T> ReentrantReadWriteLock.withWriteLockFromRead(action: () -> T): T {
    val readLock = readLock()
    // A read lock cannot be upgraded, and locking for write while holding reads deadlocks, so all
    // read holds are dropped first. If the write lock is already held, nothing is released.
    val readHoldCount = if (writeHoldCount == 0) this.readHoldCount else 0
    repeat(readHoldCount) {
        readLock.unlock()
    }
    val writeLock = writeLock()
    writeLock.lock()
    try {
        return action()
    } finally {
        // Reads are retaken before the write lock is released, so no other writer can get in
        // between.
        repeat(readHoldCount) {
            readLock.lock()
        }
        writeLock.unlock()
    }
}
