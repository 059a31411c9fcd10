/*
 * Converts between objects, JSON strings and org.json JSONObject values through one shared Gson
 * instance. The methods differ in how they fail: fromJson and toJson let Gson exceptions through;
 * parseAs, parseField, parseList and toJsonOrThrow rewrap them as ApiException. toJsonObject,
 * parseJsonObject and wrapAsJsonObject hand the exception to validateThrowable and return an empty
 * JSONObject, and the get*Value readers return zero or an empty string. mergeJson joins two object
 * strings by splicing text, without parsing either.
 */
package com.melranix.common.util

import app.exception.validateThrowable
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Json 转换工具类
 */
object JsonUtils {
    /**
     * Single Gson instance shared by every method here; Gson instances can be used across threads.
     */
    private val gson = Gson()

    /**
     * Cuts json1 at its last '}' and appends json2 after its '{', separated by a comma when both have fields.
     */
    @JvmStatic
    fun mergeJson(json1: String, json2: String): String {
        // If either side is empty, the other is returned unchanged.
        if (json1.isEmpty()) return json2
        if (json2.isEmpty()) return json1

        // The last '}' is used, so a json1 with a nested object keeps all of its fields.
        val firstClosePlace = json1.lastIndexOf('}')
        // If json1 has no '}', it is dropped and json2 is returned as is.
        if (firstClosePlace == -1) return json2

        val builder = StringBuffer()
        builder.append(json1, 0, firstClosePlace)
        // A comma is added only when json1 has content between its '{' and last '}' and json2 is
        // not an empty object. For example, {"a":1} and {"b":2} give {"a":1,"b":2}, while {} and
        // {"b":2} give {"b":2}.
        if (json1.substring(0, firstClosePlace).substringAfter('{').isNotBlank() && !json2.substringAfter('{').trimStart().startsWith('}')) builder.append(',')

        val firstOpenPlace = json2.indexOfFirst { it == '{' }
        // indexOf finds the first '}', used only to check that json2 has a closing brace.
        val lastClosePlace = json2.indexOf('}')

        // If json2 lacks '{', ends at its '{', or lacks '}', json1 is returned and the partly
        // built text is discarded.
        if (firstOpenPlace == -1 || firstOpenPlace == json2.lastIndex || lastClosePlace == -1) return json1

        // Everything after json2's first '{' is appended, including its closing brace, which then
        // closes the merged object.
        builder.append(json2, firstOpenPlace + 1, json2.length)

        return builder.toString()
    }

    /**
     * Unlike parseAs, Gson exceptions propagate here unwrapped.
     */
    @JvmStatic
    fun <T> fromJson(json:String, clazz: Class<T>):T{
        return gson.fromJson(json, clazz)
    }

    @JvmStatic
    fun toJsonObject(obj: Any) : JSONObject{
        return try {
            JSONObject(gson.toJson(obj))
        } catch (ex: JSONException) {
            // The object goes through Gson text and then into JSONObject, so a JSONException ends
            // with an empty result.
            ex.validateThrowable()
            JSONObject()
        }
    }

    @JvmStatic
    fun parseJsonObject(json: String): JSONObject{
        return try {
            JSONObject(json)
        } catch (ex: JSONException) {
            ex.validateThrowable()
            JSONObject()
        }
    }

    /**
     * If obj serializes to a json object, it turns into a JSONObject, if to a list, it turns into a JSONObject with key be `list`,
     * if to a primitive, it turns into a JSONObject with key be `toString`, otherwise into an empty JSONObject
     */
    @JvmStatic
    fun wrapAsJsonObject(obj: Any?): JSONObject{
        return try {
            // The element kind parsed from this text picks the branch. For example, the String hi
            // is a JsonPrimitive whose toString keeps its quotes, giving a toString value of "hi"
            // in quotes; a null obj parses as JsonNull and reaches else.
            val json = gson.toJson(obj, object : TypeToken<Any>() {}.type)
            val element = JsonParser().parse(json)
           when(element){
               is JsonObject -> JSONObject(element.toString())
               is JsonArray -> JSONObject().put("list", JSONArray(element.toString()))
               is JsonPrimitive ->  JSONObject().put("toString", element.toString())
               else -> JSONObject()
           }
        } catch (ex: Exception) {
            // Any exception, not only JSONException, is caught here.
            ex.validateThrowable()
            JSONObject()
        }
    }


    /**
     * Only JsonSyntaxException is rewrapped; other exceptions from toJson propagate.
     */
    @JvmStatic
    @Throws(ApiException::class)
    fun <T>toJsonOrThrow(t: T):String{
        return try {
            gson.toJson(t)
        }catch (ex: JsonSyntaxException){
            throw ApiException(ex)
        }
    }

    @JvmStatic
    fun toJson(model: Any): String {
        return gson.toJson(model)
    }

    /**
     * A missing or non-numeric name yields 0.0 instead of throwing, so a stored 0 cannot be told
     * apart from absence.
     */
    fun getDoubleValue(name: String, jsonObject: JSONObject): Double {
        try {
            return jsonObject.getDouble(name)
        } catch (ex: JSONException) {
            return 0.0
        }
    }

    fun getIntValue(name: String, jsonObject: JSONObject): Int {
        try {
            return jsonObject.getInt(name)
        } catch (ex: JSONException) {
            return 0
        }
    }

    fun getLongValue(name: String, jsonObject: JSONObject): Long {
        try {
            return jsonObject.getLong(name)
        } catch (ex: JSONException) {
            return 0L
        }
    }

    /**
     * A missing name returns an empty string.
     */
    fun getStringValue(name: String, jsonObject: JSONObject): String {
        try {
            return jsonObject.getString(name)
        } catch (ex: JSONException) {
            return ""
        }
    }

    /**
     * Same decoding as fromJson, but a syntax or type mismatch surfaces as ApiException.
     */
    @Throws(ApiException::class)
    fun <T> parseAs(json:String?, clazz: Class<T>?): T{
        return try {
            gson.fromJson(json, clazz)
        }catch (ex: JsonSyntaxException){
            throw ApiException(ex)
        }
    }

    @Throws(ApiException::class)
    fun <T> parseField(json: String, parameter:String, clazz: Class<T>?): T{
        try {
            val jsonObject = JSONObject(json)
            // The field is read as text, so a nested object or array under parameter is turned
            // back into JSON text and then decoded by Gson into clazz.
            val fieldJson = jsonObject.getString(parameter)
            return gson.fromJson(fieldJson, clazz)
        }catch (ex: JsonSyntaxException){
            // A missing field or malformed outer text (JSONException) and a Gson mismatch both
            // surface as ApiException.
            throw ApiException(ex)
        } catch (e: JSONException) {
            throw ApiException(e)
        }
    }

    @Throws(ApiException::class)
    fun <T> parseList(json:String?, clazz: Class<T>): List<T>{
        return try {
            // ListParameterizedType supplies List of clazz, so Gson builds elements of clazz
            // rather than generic maps.
            val list: List<T> = gson.fromJson(json, ListParameterizedType(clazz))
            list
        }catch (ex: Exception){
            throw ApiException(ex)
        }
    }

    /**
     * name holds the JSON text and parameter the key; malformed text returns an empty string here,
     * and a missing key returns one from getStringValue.
     */
    fun getStringField(name: String, parameter: String): String {
        return try {
            getStringValue(parameter, JSONObject(name))
        } catch (e: JSONException) {
            ""
        }
    }

    /**
     * Minimal ParameterizedType describing a List of elementClass with no owner type, enough for
     * Gson to find the element type at runtime.
     */
    private class ListParameterizedType(private val elementClass: Class<*>) : ParameterizedType {
        override fun getActualTypeArguments(): Array<Type> = arrayOf(elementClass)
        override fun getRawType(): Type = List::class.java
        override fun getOwnerType(): Type? = null
    }

}
