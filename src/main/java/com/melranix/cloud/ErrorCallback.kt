/*
 * Being a fun interface, it can be given as a Kotlin lambda.
 */
package com.melranix.cloud

/**
 * Told of every cloud error that ResponseTransformer emits, before subscribers see it.
 */
fun interface ErrorCallback {
    fun onError(e: Exception)
}
