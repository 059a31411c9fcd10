/*
 * Cs158 pass request with optional pid, uuid and untyped data.
 */
package com.melranix.cloud.common

data class PassRequestCs158(
    val pid: String?,
    val uuid: String?,
    val data: Any?
)
