/*
 * Holds one pet's display state for an avatar list: its id, nickname, icon, selection flag and
 * device ids.
 */
package com.galdatec.pet.pet.model

data class PetAvatarItem(
    val petItemType: Int = PET_TYPE_NORMAL,
    val petId: Int? = null,
    var nickname: String? = null,
    var avatarIcon: String? = null,
    var isSelect: Boolean = false,
    var deviceIdList: List<String>? = null
) {
    companion object {
         const val PET_TYPE_NORMAL = 1
    }
}
