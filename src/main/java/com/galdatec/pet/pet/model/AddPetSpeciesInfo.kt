/*
 * Pairs a PetSpecies with a mutable flag recording whether it's selected.
 */
package com.galdatec.pet.pet.model

import com.galdatec.pet.databus.model.PetSpecies

data class AddPetSpeciesInfo(
    val species: PetSpecies,
    var selected: Boolean
)
