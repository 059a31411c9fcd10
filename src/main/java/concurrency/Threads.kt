/*
 * Helpers for thread-local defaults and for building threads whose optional settings are applied
 * only when given, before an optional start.
 */
package concurrency

inline fun <T> ThreadLocal<T>.getOrSet(default: () -> T): T {
    // A stored null counts as missing, so default runs again and its result is stored.
    return get() ?: default().also { set(it) }
}

fun newThread(
    start: Boolean = true,
    isDaemon: Boolean = false,
    contextClassLoader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    block: () -> Unit
): Thread {
    val thread = object : Thread() {
        override fun run() {
            block()
        }
    }
    if (isDaemon)
        thread.isDaemon = true
    // The default -1 and zero keep the priority inherited from the creating thread.
    if (priority > 0)
        thread.priority = priority
    if (name != null)
        thread.name = name
    if (contextClassLoader != null)
        thread.contextClassLoader = contextClassLoader
    if (start)
        thread.start()
    return thread
}
