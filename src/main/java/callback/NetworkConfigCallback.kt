/*
 * A single-method interface, so Kotlin callers can pass a lambda.
 */
package callback

/** Told when a network-config flow that was opened with it has finished. */
fun interface NetworkConfigCallback {
    fun onComplete()
}
