package app.restart

/**
 * The exceptions that the start's crash handler ends the app on instead of handing them on. The
 * app names none.
 */
object IgnoredExceptions {
    fun getExceptions(): List<ExtraExceptionInfo> = emptyList()
}
