/*
 * Creation runs under the lock, so concurrent first requests for a class build only one instance;
 * if a constructor throws, nothing is stored and the next request tries again.
 */
package api

/**
 * Hands out one instance per repository class, made with its no-argument constructor on first
 * request, so every caller shares that repository's state (the account session among it).
 */
object ApiFactory {
    private val instances = HashMap<Class<*>, Any>()

    @Synchronized
    fun <T> create(clazz: Class<T>): T =
        clazz.cast(instances.getOrPut(clazz) { clazz.getDeclaredConstructor().newInstance() as Any })!!
}
