/*
 * Carries a code, text, two ints and an optional object.
 */
package com.melranix.common.framework.mvvm

class UiMessage @JvmOverloads constructor(
    val code: Int = 0,
    val msg: String = "",
    val arg1: Int = 0,
    val arg2: Int = 0,
    val obj: Any? = null
)
