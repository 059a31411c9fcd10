/*
 * Pairs a link name and URL with a raw type string for LegalTagType.fromString.
 */
package com.galdatec.pet.platform.model

data class LegalDocumentTag(
    val linkName: String,
    val linkUrl: String,
    val type: String,
)
