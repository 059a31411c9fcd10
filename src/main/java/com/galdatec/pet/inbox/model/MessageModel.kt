/*
 * convert fills communityDataModel from communityData, so callers must run it before reading that
 * field. Once the field holds a model, later calls leave it as it is.
 */
package com.galdatec.pet.inbox.model

import com.google.gson.Gson

/**
 * One inbox message as the cloud lists it. A community message carries its post data as a JSON
 * string, which convert turns into communityDataModel.
 */
data class MessageModel(
    val id: String = "",
    val title: String? = null,
    val body: String = "",
    val messageTimestamp: Long = 0,
    val readStatus: Boolean = false,
    val msgType: String = "",
    val deviceId: String? = null,
    val webUrl: String? = null,
    val communityData: String? = null,
) {
    /**
     * Transient, so Gson neither reads nor writes it. Because it is outside the constructor,
     * equals leaves it out and copy resets it to null.
     */
    @Transient
    var communityDataModel: CommunityDataModel? = null

    fun convert() {
        if (communityDataModel == null && !communityData.isNullOrEmpty()) {
            // Malformed JSON leaves the model null, and a later convert tries again.
            communityDataModel = runCatching { Gson().fromJson(communityData, CommunityDataModel::class.java) }.getOrNull()
        }
    }
}

/** The post that a community message is about, and who acted on it. */
data class CommunityDataModel(
    val contentId: Int = 0,
    val accountId: String? = null,
    val nickName: String? = null,
    val icon: String? = null,
    val actionType: Int = 0,
    val communityType: Int = 0,
)
