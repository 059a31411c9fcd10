/*
 * Master-key fetch result holding two immutable string fields.
 */
package com.galdatec.key.model

data class GetMasterKeyResponse(
    val keyCodeEncrypt: String,
    val keyValueEncrypt: String
)
