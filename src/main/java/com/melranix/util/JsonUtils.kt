/*
 * Converts between JSON text, Gson trees and org.json objects through one shared Gson instance,
 * and merges two JSON objects by splicing their text. The parse and lookup helpers swallow JSON
 * errors and fall back to an empty JSONObject, zero or an empty string. The toJsonOrThrow and
 * fromJson family instead wrap Gson or org.json failures in ApiException. fromJsonList relies on
 * the nested ListParameterizedType to tell Gson the element class of a list.
 */
package com.melranix.util

import app.exception2.printStackTraceDebug
import com.melranix.common.util.ApiException
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

@Deprecated(
    message = "Use com.melranix.common.util.JsonUtils instead",
    ReplaceWith("com.melranix.common.util.JsonUtils")
)
object JsonUtils {

    val gson = Gson()

    /**
     * 合并两段json
     * 将 json2 的属性，追加到 json1 上
     */
    @JvmStatic
    fun mergeJson(json1: String, json2: String): String {
        // Each empty input returns the other one unchanged, so two empty strings give an empty
        // string.
        if (json1.isEmpty()) return json2
        if (json2.isEmpty()) return json1

        // Splices text rather than parsing: json1 up to its last '}', a comma when both have
        // fields, then json2 after its first '{'. Example: {"a":1} and {"b":2} give {"a":1,"b":2}.
        val index = json1.lastIndexOf('}')
        // A json1 without any '}' is not treated as an object, and json2 is returned as is.
        if (index == -1) return json2

        val builder = StringBuffer().append(json1, 0, index)
        // The comma is skipped when json1 has nothing between its first '{' and last '}', or when
        // json2's body starts with '}'; for example {} and {"b":2} give {"b":2} with no leading
        // comma.
        if (json1.substring(0, index).substringAfter('{').isNotBlank() && !json2.substringAfter('{').trimStart().startsWith('}')) builder.append(',')
        var first = -1
        for (i in json2.indices) {
            if (json2[i] == '{') {
                first = i
                break
            }
        }
        val lastIndex = json2.indexOf('}')
        // If json2 has no '{', ends with its '{', or has no '}', it cannot supply fields, so json1
        // is returned and the partly built text is dropped.
        if (first == -1 || first == json2.lastIndex || lastIndex == -1) {
            return json1
        }
        // Keys present in both inputs are not merged, and both copies stay in the resulting text.
        builder.append(json2, first + 1, json2.length)

        return builder.toString()
    }

    @JvmStatic
    fun <T> parseJson(json: String, clazz: Class<T>): T {
        return gson.fromJson(json, clazz)
    }

    @JvmStatic
    fun toJsonObject(obj: Any): JSONObject {
        try {
            // Serializing and then reparsing means that an obj Gson writes as an array or a
            // primitive fails the JSONObject constructor and yields an empty object.
            return JSONObject(gson.toJson(obj))
        } catch (e: JSONException) {
            e.printStackTraceDebug()
        }
        return JSONObject()
    }

    @JvmStatic
    fun parseJsonObject(json: String): JSONObject {
        try {
            return JSONObject(json)
        } catch (e: JSONException) {
            e.printStackTraceDebug()
        }
        return JSONObject()
    }

    @JvmStatic
    fun toWrappedJsonObject(o: Any?): JSONObject {
        try {
            val type = object : TypeToken<Any>() {}.type
            val json = gson.toJson(o, type)
            val element = JsonParser().parse(json)
            // An array is wrapped as {"list":[...]}, and a primitive is stored under "toString" as
            // its JSON text, so a string keeps its quotes. A null input parses to JsonNull and
            // gives an empty object.
            return when (element) {
                is JsonObject -> JSONObject(element.toString())
                is JsonArray -> JSONObject().put("list", JSONArray(element.toString()))
                is JsonPrimitive -> JSONObject().put("toString", element.toString())
                else -> JSONObject()
            }
        } catch (e: Exception) {
            e.printStackTraceDebug()
        }
        return JSONObject()
    }

    @JvmStatic
    @Throws(ApiException::class)
    fun <T> toJsonOrThrow(o: T): String {
        return try {
            // Only JsonSyntaxException is wrapped; any other Gson failure propagates unchanged.
            gson.toJson(o)
        } catch (e: JsonSyntaxException) {
            throw ApiException(e)
        }
    }

    @JvmStatic
    fun toJson(model: Any): String {
        return gson.toJson(model)
    }

    /**
     * The opt helpers return 0, 0L, 0.0 or an empty string whenever the getter throws
     * JSONException, for example on a missing key.
     */
    internal fun optDouble(name: String, jsonObject: JSONObject): Double {
        try {
            return jsonObject.getDouble(name)
        } catch (e: JSONException) {
        }
        return 0.0
    }

    internal fun optInt(name: String, jsonObject: JSONObject): Int {
        try {
            return jsonObject.getInt(name)
        } catch (e: JSONException) {
        }
        return 0
    }

    internal fun optLong(name: String, jsonObject: JSONObject): Long {
        try {
            return jsonObject.getLong(name)
        } catch (e: JSONException) {
        }
        return 0L
    }

    internal fun optString(name: String, jsonObject: JSONObject): String {
        try {
            return jsonObject.getString(name)
        } catch (e: JSONException) {
        }
        return ""
    }

    @Throws(ApiException::class)
    fun <T> fromJson(s: String?, c: Class<T>?): T {
        return try {
            gson.fromJson(s, c)
        } catch (e: JsonSyntaxException) {
            throw ApiException(e)
        }
    }

    @Throws(ApiException::class)
    fun <T> fromJsonField(json: String, parameter: String, c: Class<T>?): T {
        return try {
            val jsonObject = JSONObject(json)
            // The field is read as a string and then parsed again by Gson, so it must hold JSON
            // text, as in {"data":"{\"id\":1}"}.
            gson.fromJson(jsonObject.getString(parameter), c)
        } catch (e: JsonSyntaxException) {
            throw ApiException(e)
        } catch (e: JSONException) {
            throw ApiException(e)
        }
    }

    @Throws(ApiException::class)
    fun <T> fromJsonList(s: String?, clazz: Class<T>): List<T> {
        return try {
            // The parameterized type tells Gson the element class, so each element is built as
            // clazz rather than as a generic map.
            val type = ListParameterizedType(clazz)
            gson.fromJson(s, type)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }

    /**
     * name is the JSON text and parameter is the key; both malformed text and a missing key give
     * an empty string.
     */
    fun optStringField(name: String, parameter: String): String {
        return try {
            optString(parameter, JSONObject(name))
        } catch (e: JSONException) {
            ""
        }
    }

    class ListParameterizedType(private val clazz: Class<*>) : ParameterizedType {
        override fun getActualTypeArguments(): Array<Type> {
            return arrayOf(clazz)
        }

        override fun getOwnerType(): Type? {
            return null
        }

        override fun getRawType(): Type {
            // MutableList maps to java.util.List, so the type reads as List<clazz>; the owner type
            // is null because List is not a nested type.
            return MutableList::class.java
        }
    }
}
