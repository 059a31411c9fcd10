/*
 * Pairs an optional business type string with an untyped, optional data payload.
 */
package com.galdatec.pet.platform.model

data class CommitData(
    val business: String? = null,
    val data: Any? = null,
)
