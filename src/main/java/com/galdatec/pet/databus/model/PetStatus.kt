/*
 * Lists the pet statuses, each keyed by its string form, and looks a status up from a string.
 */
package com.galdatec.pet.databus.model

enum class PetStatus (val status :String){

    None("None"),
    NEUTERED("Neutered"),
    GESTATION("Gestation"),
    LACTATION("Lactation"),
    WORKING("Working");

    companion object {
        /**
         * Returns null for null input and for any string that doesn't match exactly. For example,
         * "neutered" gives null while "Neutered" gives NEUTERED.
         */
        fun  fromSize(status: String?): PetStatus? {
            if(status==null){
                return null
            }
            return values().find {
                it.status == status
            }
        }
    }

}
