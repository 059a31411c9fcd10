/*
 * Helpers built on OkHttp's HttpUrl that either remove a URL's query or copy its query parameters
 * into a HashMap, an org.json JSONObject or a Gson JsonObject. Each helper has a String overload,
 * which parses with toHttpUrlOrNull and so gives null or an empty result for text that is not an
 * http or https URL. Each also has an HttpUrl overload that skips parsing. When a name repeats in
 * the query, only its first value is kept, because queryParameter returns the first match.
 */
package com.melranix.common.util

import com.google.gson.JsonObject
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject

object UrlUtils {

    fun stripQuery(url: String): String? {
        return url.toHttpUrlOrNull()?.newBuilder()?.query(null)?.toString()
    }

    fun stripQuery(httpUrl: HttpUrl): String {
        return httpUrl.newBuilder().query(null).toString()
    }

    /**
     * A parameter with no "=", as in "?flag", maps to null.
     */
    fun queryMap(url: String): Map<String, String?> {
        val map = HashMap<String, String?>()
        url.toHttpUrlOrNull()?.let { httpUrl ->
            httpUrl.queryParameterNames.forEach { s ->
                map[s] = httpUrl.queryParameter(s)
            }
        }
        return map
    }

    fun queryMap(httpUrl: HttpUrl): Map<String, String?> {
        val map = HashMap<String, String?>()
        httpUrl.queryParameterNames.forEach { s ->
            map[s] = httpUrl.queryParameter(s)
        }
        return map
    }

    fun queryJson(url: String): JSONObject {
        val json = JSONObject()
        url.toHttpUrlOrNull()?.let { httpUrl ->
            httpUrl.queryParameterNames.forEach { s ->
                json.put(s, httpUrl.queryParameter(s))
            }
        }
        return json
    }
    fun queryJson(httpUrl: HttpUrl): JSONObject {
        val json = JSONObject()
        httpUrl.queryParameterNames.forEach { s ->
            json.put(s, httpUrl.queryParameter(s))
        }
        return json
    }

    fun queryJsonObject(url: String): JsonObject {
        val json = JsonObject()
        url.toHttpUrlOrNull()?.let { httpUrl ->
            httpUrl.queryParameterNames.forEach { s ->
                json.addProperty(s, httpUrl.queryParameter(s))
            }

        }
        return json
    }
    fun queryJsonObject(httpUrl: HttpUrl): JsonObject {
        val json = JsonObject()
        httpUrl.queryParameterNames.forEach { s ->
            json.addProperty(s, httpUrl.queryParameter(s))
        }
        return json
    }
}
