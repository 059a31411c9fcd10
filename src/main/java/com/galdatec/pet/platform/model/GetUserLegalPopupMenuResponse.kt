/*
 * Holds the legal popup's title, head and tail document text, three button labels and a list of
 * legal details.
 */
package com.galdatec.pet.platform.model

data class GetUserLegalPopupMenuResponse(
    val title: String,
    val headDocument: String,
    val tailDocument: String,
    val agreeButton: String,
    val disagreeButton: String,
    val okButton: String,
    val legalDetailList: List<LegalDetail>
)
