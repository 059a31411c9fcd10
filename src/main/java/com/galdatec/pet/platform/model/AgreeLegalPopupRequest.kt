/*
 * Request body carrying the list of bill ids being agreed to.
 */
package com.galdatec.pet.platform.model

data class AgreeLegalPopupRequest(val billIdList: List<Int>)
