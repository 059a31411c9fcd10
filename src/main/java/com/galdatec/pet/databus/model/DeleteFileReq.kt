/*
 * Request body that names a file by its access URL plus a type string.
 */
package com.galdatec.pet.databus.model

data class DeleteFileReq(
    val accessUrl: String,
    val type: String
)
