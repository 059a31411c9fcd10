/*
 * Pairs a pet id with a nullable avatar and a mutable selection flag.
 */
package com.galdatec.pet.device.model

data class PetAvatarItem(val petId: Int, var avatarIcon: String?, var isSelect: Boolean)
