/*
 * Keeps two deprecated debug helpers, a stack dump and a throwable's stack-trace print, as empty
 * bodies, so calling either has no effect.
 */
package app.exception2

@Deprecated(
    "Use com.melranix.common.util.exception.dumpStackDebug instead",
    ReplaceWith("com.melranix.common.util.exception.dumpStackDebug")
)
fun dumpStackDebug() {
    // Intentionally a no-op.
}

@Deprecated(
    "Use com.melranix.common.util.exception.printStackTraceDebug instead",
    ReplaceWith("com.melranix.common.util.exception.printStackTraceDebug")
)
fun Throwable.printStackTraceDebug() {
    // Intentionally a no-op.
}
