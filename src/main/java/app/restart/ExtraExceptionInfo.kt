/*
 * Holds a class name, message and restart flag; every field is mutable, with empty or false
 * defaults.
 */
package app.restart

data class ExtraExceptionInfo(
    var className: String = "",

    var message: String = "",

    var needRestartApp: Boolean = false
)
