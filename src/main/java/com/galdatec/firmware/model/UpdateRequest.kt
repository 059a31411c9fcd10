/*
 * Update request fields; pluginName defaults to empty and upMode to 3.
 */
package com.galdatec.firmware.model

data class UpdateRequest(
    var deviceId: String,
    var configModel: String,
    var deviceRegion: String,
    var pluginName: String? = "",
    var upMode: Int? = 3
)
