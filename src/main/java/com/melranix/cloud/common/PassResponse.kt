/*
 * Pass response with an integer code, optional message and optional typed result.
 */
package com.melranix.cloud.common

data class PassResponse<T>(
    val code: Int,
    val msg: String?,
    val result: T?
)
