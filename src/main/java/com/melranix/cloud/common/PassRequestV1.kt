/*
 * V1 pass request: method name and optional data, without a source field.
 */
package com.melranix.cloud.common

data class PassRequestV1<T>(
    val method: String,
    val data: T?
)
