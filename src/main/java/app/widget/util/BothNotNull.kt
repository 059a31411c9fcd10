package app.widget.util

/**
 * 只有两个对象都不为null时，才调用 bothNotNull。
 *
 * Usage:
 *
 * ```
 * param1.ifBothNotNull(param2) { p1, p2 ->
 *     // ...
 * }
 * ```
 */
inline fun <T1: Any, T2: Any> T1?.ifBothNotNull(obj2: T2?, bothNotNull: (T1, T2) -> Unit) {
    // The block receives non-null smart-cast values; nothing happens if either is null.
    if (this != null && obj2 != null) bothNotNull(this, obj2)
}
