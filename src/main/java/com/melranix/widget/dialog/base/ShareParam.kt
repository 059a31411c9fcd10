/*
 * Immutable share content; every field defaults to null, with Java overloads generated.
 */
package com.melranix.widget.dialog.base

import kotlin.jvm.JvmOverloads

data class ShareParam @JvmOverloads constructor(
    val title: String? = null,
    val url: String? = null,
    val text: String? = null,
    val pictureUrl: String? = null,
)
