/*
 * Wraps a list of legal protocol items in one response value.
 */
package com.galdatec.pet.databus.model

data class LegalProtocolRsp(
    val legalProtocolList: List<LegalProtocolListItem>
)
