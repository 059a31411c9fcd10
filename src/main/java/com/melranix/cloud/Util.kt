/*
 * Helpers that render requests, responses and URL queries as Gson JSON, mainly for logging, plus
 * an MD5 hex digest of a byte array. toLogJson serializes each side and re-parses it through
 * parseJson. When text is not valid JSON, parseJson reads it as a URL query string through
 * queryToJson.
 */
package com.melranix.cloud

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * create json string for logging
 */
fun <T, R> toLogJson(request: T?, response: R): String {
    val gson = Gson()
    val result = JsonObject()
    // convert request for logging
    request?.run {
        try {
            // A serialization failure is caught and stored as message text under the same key, so
            // building the log never throws.
            val jsonString = gson.toJson(request, object : TypeToken<T>() {}.type)
            result.add("request", parseJson(jsonString))
        } catch (e1: JsonParseException) {
            result.addProperty("request", "catch JsonParseException: " + e1.message)
        } catch (e: Throwable) {
            result.addProperty("request", "catch Exception: " + e.message)
        }
    }
    // A null request is recorded as the string "{}", not as an empty JSON object.
    if (request == null) {
        result.addProperty("request", "{}")
    }
    // convert response for logging
    try {
        val json = gson.toJson(response, object : TypeToken<R>() {}.type)
        val element = parseJson(json)
        result.add("response", element)
    } catch (e2: JsonParseException) {
        result.addProperty("response", "catch JsonParseException: " + e2.message)
    } catch (e: Throwable) {
        result.addProperty("response", "catch Exception: " + e.message)
    }

    // String concatenation calls JsonObject.toString and yields compact JSON text.
    return "" + result
}

fun queryToJson(httpUrl: HttpUrl): JsonObject {
    val query = JsonObject()
    // Each distinct name gets its first value; a repeated name keeps only that one.
    for (name in httpUrl.queryParameterNames) {
        // A name given without a value has a null queryParameter, which addProperty stores as JSON
        // null.
        query.addProperty(name, httpUrl.queryParameter(name))
    }
    return query
}

@Throws(NoSuchAlgorithmException::class)
fun ByteArray.md5Hex(): String {
    val md = MessageDigest.getInstance("MD5")
    val bigInt = BigInteger(1, md.digest(this))
    // The BigInteger is positive (signum 1) and drops leading zero nibbles. For example, a digest
    // whose first byte is 0x0a prints 31 hex digits, and padStart restores the leading 0 to reach
    // 32.
    return bigInt.toString(16).padStart(32, '0')
}

fun parseJson(jsonStr: String): JsonElement {
    return try {
        JsonParser().parse(jsonStr)
    } catch (ex: JsonSyntaxException) { // maybe it is a query string
        // Prefixing a base URL lets OkHttp parse the text as a query. For example, a string such
        // as a=1&b=2 that fails JSON parsing becomes {"a":"1","b":"2"}.
        val query = "http://xyz.com?$jsonStr".toHttpUrlOrNull()
        if (query != null) {
            queryToJson(query)
        } else {
            // When the URL parse also fails, the syntax error is returned as data instead of being
            // rethrown.
            JsonObject().apply { addProperty("error", "tryParseJson error: " + ex.message) }
        }
    }
}
