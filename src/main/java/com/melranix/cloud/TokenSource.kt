/*
 * getToken returns a whole GlobalParam, not a bare token string, and implementations should build
 * it fresh on each call.
 */
package com.melranix.cloud

/**
 * Hands each cloud call its parameters: the base URLs by server tag and the request context.
 * Read again on every call, so a new token or language reaches the next request.
 */
interface TokenSource {
    fun getToken(): GlobalParam
}
