/*
 * Pass request payload: method name, optional data and an optional source string.
 */
package com.melranix.cloud.common

data class PassRequest<T>(
    val method: String,
    val data: T?,
    val source: String?
)
