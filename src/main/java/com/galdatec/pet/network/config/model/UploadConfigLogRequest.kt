/*
 * Wraps a Gson JsonObject as the single data property of a log upload.
 */
package com.galdatec.pet.network.config.model

import com.google.gson.JsonObject

data class UploadConfigLogRequest(var data: JsonObject)
