/*
 * Request carrying one step code string for a legal protocol query.
 */
package com.galdatec.pet.databus.model

data class LegalProtocolReq(
    val stepCode: String
)
