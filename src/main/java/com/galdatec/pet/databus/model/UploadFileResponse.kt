package com.galdatec.pet.databus.model

/**
 *   "uploadUrl": null,
 *       "videoStreamUrl": null,
 *       "code": 33001,
 *       "msg": "Successfully obtained the image upload address!"
 * */
data class UploadFileResponse(
    val uploadUrl: String?,
    val accessUrl: String,
    val accessUrlV1: String?,
    val videoStreamUrl: String?,
    val code: Int,
    val msg: String
)
