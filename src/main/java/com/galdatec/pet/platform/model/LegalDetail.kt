/*
 * Groups a legal document's title, text, ids and tags; only okButton is mutable.
 */
package com.galdatec.pet.platform.model

data class LegalDetail(
    val title: String,
    val popupTime: Long,
    val billId: Int,
    val document: String,
    val tags: List<LegalDocumentTag>,
    var okButton: String = "",
)
