/*
 * Four species states whose ordinals run from NO_PET 0 to CAT 3.
 */
package com.galdatec.pet.device.model.feeder

enum class PetSpeciesState {
    NO_PET,
    OTHER_PET,
    DOG,
    CAT
}
