/*
 * Wraps one nullable string, paramJsonString, in a data class.
 */
package com.galdatec.pet.platform.model

data class ParamIllegalExceptionMsg(
    val paramJsonString: String?,
)
