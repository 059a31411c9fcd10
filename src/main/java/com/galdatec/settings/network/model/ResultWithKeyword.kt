/*
 * Read-only pair of an Int state and the keyWord it goes with.
 */
package com.galdatec.settings.network.model

data class ResultWithKeyword(
    val state: Int,
    val keyWord: String
)
