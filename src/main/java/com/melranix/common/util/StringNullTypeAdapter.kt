/*
 * Gson adapter for String that treats the literal text "null" like JSON null in both directions.
 * Reading JSON null or the string "null" gives Kotlin null, and writing null or "null" emits JSON
 * null.
 */
package com.melranix.common.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class StringNullTypeAdapter : JsonSerializer<String?>, JsonDeserializer<String?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): String? {
        // asString returns numbers and booleans as their text form, so 5 arrives as "5".
        return if (json == null || json.isJsonNull || json.asString == "null") null else json.asString
    }

    override fun serialize(src: String?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // Any other string is written unchanged as a JSON string primitive.
        return if (src == null || src == "null") JsonNull.INSTANCE else JsonPrimitive(src)
    }
}
