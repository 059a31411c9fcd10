/*
 * One generic factory method: a server URL and a class go in, and a service of that type comes
 * out.
 */
package app.http

/** Makes the Retrofit service of clazz for the server at serverUrl. */
interface ConnectionSelector {
    fun <T : Any?> create2(serverUrl: String, clazz: Class<T>): T
}
