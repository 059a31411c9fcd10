/*
 * Generic request pairing a required CloudContext with optional typed data.
 */
package com.melranix.cloud.common

data class Request<T>(
    val context: CloudContext,
    val data: T?
)
