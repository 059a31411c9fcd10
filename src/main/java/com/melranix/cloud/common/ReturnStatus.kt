/*
 * Wraps one nullable value of any type under the returnStatus field.
 */
package com.melranix.cloud.common

data class ReturnStatus<T>(
        val returnStatus: T?
)
