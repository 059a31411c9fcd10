/*
 * One permission row: its type, title, content text and status flag.
 */
package app.permission

data class PermissionItem(
    val type: Permission,
    val title: String,
    val content: String,
    val status: Boolean
)
