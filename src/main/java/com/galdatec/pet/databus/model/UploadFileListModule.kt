/*
 * Pairs local File objects with a type string for one upload batch.
 */
package com.galdatec.pet.databus.model

import java.io.File

data class UploadFileListModule(val fileList: List<File>, val type: String)
