/*
 * Three nullable unit settings for pet weight, food weight and water bulk.
 */
package com.galdatec.pet.databus.model

data class UpdateUnitRequest(val petWeightUnit: String?,
                             val foodWeightUnit: String?,
                             val waterBulkUnit: String?)
