/*
 * Reduces OkHttp URLs to strings without a query and reads their query parameters into a map or a
 * JSON object. String inputs are parsed with toHttpUrlOrNull, so text OkHttp cannot parse as an
 * http or https URL gives null from normalizeUrl and an empty map or object from the query
 * readers. Each HttpUrl overload runs the same loop without the parse step. Values come from
 * queryParameter, so they are decoded, and a name repeated in the query keeps only its first
 * value.
 */
package com.melranix.util

import com.google.gson.JsonObject
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONException
import org.json.JSONObject

@Deprecated("Use com.melranix.common.util.UrlUtils instead", ReplaceWith("com.melranix.common.util.UrlUtils"))
object UrlUtils {
    /**
     * 返回url的标准化字符串。头尾无空格。scheme、host小写，端口为协议的默认值时自动略去。path中有大写字母不会全部转小写。
     *
     *
     * ```
     * url("https://example.com/not") ===> "https://example.com/not"
     * url("https://example.com:443") ===> "https://example.com/"
     * url("HTTPS://EXAMPLE.COM:443") ===> "https://example.com/"
     * url("https://example.com:443/ ")
     * url(" https://example.com:443/") ===> "https://example.com/"
     * url("HTTPS://EXAMPLE.COM/Toro") ===> "https://example.com/Toro"
     * url("HTTPS://EXAMPLE.COM/ミッキー") ===> "https://example.com/%E3%83%9F%E3%83%83%E3%82%AD%E3%83%BC"
     * ```
     *
     * @param url 传入的String类型url
     * @return url.toHttpUrlOrNull()?.newBuilder()?.query(null)?.toString()
     *
     * @see okhttp3.HttpUrl.newBuilder
     *
     * @see okhttp3.HttpUrl.Builder.query
     */
    fun normalizeUrl(url: String): String? {
        return url.toHttpUrlOrNull()?.newBuilder()?.query(null)?.toString()
    }

    /**
     * 返回不带QueryParams的url。
     *
     * @see #normalizeUrl
     */
    fun withoutQuery(httpUrl: HttpUrl): String {
        // Already parsed, so unlike normalizeUrl this cannot return null.
        return httpUrl.newBuilder().query(null).toString()
    }

    /**
     * 转化String形式的url中的QueryParams成 HashMap<String, String>，不编码。
     *
     * @param url String形式的url
     * @return url中的QueryParams
     */
    fun urlQueryMap(url: String): Map<String, String?> {
        val map = hashMapOf<String, String?>()
        url.toHttpUrlOrNull()?.apply {
            // queryParameterNames holds each name once. For "?a=1&a=2&flag", the map is a="1" and
            // flag=null.
            queryParameterNames.forEach { key ->
                map[key] = queryParameter(key)
            }
        }
        return map
    }

    /**
     * 转化HttpUrl形式的url中的QueryParams成 HashMap<String, String>，不编码。
     *
     * @param httpUrl HttpUrl
     * @return httpUrl中的QueryParams
     */
    fun httpUrlQueryMap(httpUrl: HttpUrl): Map<String, String?> {
        // Same loop as urlQueryMap on an HttpUrl the caller has already parsed.
        val map = hashMapOf<String, String?>()
        httpUrl.apply {
            queryParameterNames.forEach { key ->
                map[key] = queryParameter(key)
            }
        }
        return map
    }

    /**
     * 转化String形式的url中的QueryParams成 org.json.JSONObject，不编码。
     *
     * @param url String形式的url
     * @return url中的QueryParams
     */
    @Throws(JSONException::class)
    fun urlQueryJson(url: String): JSONObject {
        val json = JSONObject()
        url.toHttpUrlOrNull()?.apply {
            // JSONObject.put removes a key whose value is null, so a bare name such as "flag"
            // leaves no entry, unlike the map versions.
            queryParameterNames.forEach { key ->
                json.put(key, queryParameter(key))
            }
        }
        return json
    }

    /**
     * 转化HttpUrl形式的url中的QueryParams成 org.json.JSONObject，不编码。
     *
     * @param httpUrl HttpUrl
     * @return httpUrl中的QueryParams
     */
    @Throws(JSONException::class)
    fun httpUrlQueryJson(httpUrl: HttpUrl): JSONObject {
        val json = JSONObject()
        httpUrl.apply {
            // Same as urlQueryJson. Names with no value are dropped rather than stored as null.
            queryParameterNames.forEach { key ->
                json.put(key, queryParameter(key))
            }
        }
        return json
    }

    /**
     * 转化String形式的url中的QueryParams成 com.google.gson.JsonObject，不编码。
     *
     * @param url String形式的url
     * @return url中的QueryParams
     */
    fun urlQueryGson(url: String): JsonObject {
        val json = JsonObject()
        url.toHttpUrlOrNull()?.apply {
            // addProperty stores a null value as JsonNull, so "?flag" yields {"flag":null}, unlike
            // the JSONObject versions.
            queryParameterNames.forEach { key ->
                json.addProperty(key, queryParameter(key))
            }
        }
        return json
    }

    /**
     * 转化HttpUrl形式的url中的QueryParams成 com.google.gson.JsonObject，不编码。
     *
     * @param httpUrl HttpUrl
     * @return httpUrl中的QueryParams
     */
    fun httpUrlQueryGson(httpUrl: HttpUrl): JsonObject {
        val json = JsonObject()
        httpUrl.apply {
            // Same as urlQueryGson on a pre-parsed HttpUrl, so the result is never empty because
            // of a parse failure.
            queryParameterNames.forEach { key ->
                json.addProperty(key, queryParameter(key))
            }
        }
        return json
    }

}
