/*
 * Upload body: the fetch request's fields plus keyValueEncrypt, all mutable.
 */
package com.galdatec.key.model

data class UploadMasterKeyRequest(
    var keyValueEncrypt: String,
    var requestTimestamp: Long,
    var keyCodeEncrypt: String,
    var randomCode: String,
    var signature: String,
    var rsaId: String
)
