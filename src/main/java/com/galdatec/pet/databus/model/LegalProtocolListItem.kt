/*
 * Describes one legal document: region, language, type, name and link.
 */
package com.galdatec.pet.databus.model

data class LegalProtocolListItem(
    val region: String,
    val language: String,
    val protocolType: String,
    val protocolName: String,
    val protocolUrl: String
)
