/*
 * Bundles an index, a keyword and highlight text into one read-only value with field-wise
 * equality.
 */
package com.galdatec.settings.network.model

data class HighlightBean(
    val index: Int,
    val keyWord: String,
    val highlightText: String,
)
