/*
 * Declares a no-argument function and a Throwable extension, both with empty bodies.
 */
package app.exception

fun doNothing() {

}


fun Throwable.validateThrowable() {
}
