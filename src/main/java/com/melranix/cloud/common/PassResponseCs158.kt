/*
 * Cs158 response whose result, unlike PassResponse, is wrapped in a nullable ReturnStatus.
 */
package com.melranix.cloud.common

data class PassResponseCs158<T>(
    val traceId: String?,
    val method: String?,
    val pid: String?,
    val cid: String?,
    val code: Int,
    val msg: String?,
    val result: ReturnStatus<T>?
)
