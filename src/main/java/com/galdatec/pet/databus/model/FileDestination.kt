/*
 * Maps each file destination to its raw string, looks one up by that string, and marks only
 * community video for transcoding.
 */
package com.galdatec.pet.databus.model

enum class FileDestination(val raw:String){
    PET_USER_PHOTO_IMAGE("petUserPhotoImage"),
    PET_FEEDBACK_IMAGE("petFeedbackImage"),
    PET_FEEDBACK_FILE("petFeedbackFile"),
    PET_DEVICE_IMAGE("deviceImage"),
    PET_PETAVATAR_IMAGE("petAvatarImage"),
    PET_BROADCAST_AUDIO("petBroadcastAudio"),
    PET_COMMUNITY_IMAGE("petCommunityImage"),
    PET_COMMUNITY_VIDEO("petCommunityVideo");

    companion object{
        fun fromString(raw:String):FileDestination?{
            // Exact, case-sensitive match; unknown strings give null.
            return  FileDestination.values().filter { it.raw == raw}.firstOrNull()
        }

        fun checkVideoTranscode(type:String):Boolean?{
            val destination = this.fromString(type)
            // Gives true only for community video; any other or unknown type gives null, never
            // false.
            return if(destination ==PET_COMMUNITY_VIDEO)true else null
        }
    }

}
