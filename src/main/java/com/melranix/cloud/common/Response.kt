/*
 * Envelope carrying a trace id, a code and a message, with a nullable result.
 */
package com.melranix.cloud.common

data class Response<T>(
    val traceId: String,
    val code: Int,
    val msg: String,
    val result: T?
)
