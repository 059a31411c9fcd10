/*
 * Body of a master-key fetch request; every property is mutable.
 */
package com.galdatec.key.model

data class GetMasterKeyRequest(
    var requestTimestamp: Long,
    var keyCodeEncrypt: String,
    var randomCode: String,
    var signature: String,
    var rsaId: String
)
