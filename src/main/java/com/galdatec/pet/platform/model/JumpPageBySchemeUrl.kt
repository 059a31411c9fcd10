/*
 * Wraps one non-null scheme URL string in a data class.
 */
package com.galdatec.pet.platform.model

data class JumpPageBySchemeUrl(
    val schemeUrl: String,
)
