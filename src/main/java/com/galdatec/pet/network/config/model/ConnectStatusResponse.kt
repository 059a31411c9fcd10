/*
 * Mutable holder of four strings: cid, uuid, deviceRegion and configModule.
 */
package com.galdatec.pet.network.config.model

data class ConnectStatusResponse(
    var cid: String,
    var uuid: String,
    var deviceRegion: String,
    var configModule: String
)
