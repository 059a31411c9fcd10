/*
 * Builds the JSON bodies sent to the cloud. The Gson from gsonCreate has a custom serializer for
 * Request: a PassRequest is flattened so the context fields, cid, configModule and the whole
 * payload sit at the top level, and any other request becomes a context object plus a data object.
 * buildRequestBody skips that serializer. It wraps an already serialized parameter string with a
 * context whose method is taken from the URL.
 */
package app.cloud2

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import com.galdatec.pet.common.config.cloud.model.PetCloudContext
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.PassRequest
import com.melranix.cloud.common.Request
import java.lang.reflect.Type
import java.util.Collections

object CloudJson {
    const val KEY_CONTEXT = "context"
    const val KEY_DATA = "data"
    const val KEY_PAYLOAD = "payload"
    const val KEY_CID = "cid"

    const val KEY_CONFIG_MODULE = "configModule"
    private val gsonLazy = lazy {
        Gson()
    }
    private val gson: Gson
        get() = gsonLazy.value

    private val serializer: JsonSerializer<Request<*>>
        get() = JsonSerializer { src, typeOfSrc, context -> serializeRequest(src, typeOfSrc, context) }

    /**
     * Returns an empty JSON object when the request carries no data, so no context is written in
     * that case.
     */
    private fun serializeRequest(
        request: Request<*>,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        val requestContext: CloudContext = request.context
        var ret: JsonObject = JsonObject()
        val data: Any = request.data ?: return context.serialize(ret)

        if (data is PassRequest<*>) {
            // The context's own fields become the top-level object, unlike the plain branch, which
            // nests them under "context".
            ret = context.serialize(requestContext) as JsonObject
            val payload = context.serialize(data) as JsonObject
            //处理PassRequest<V>这种场景的request，因为它的data可能为空
            if (data.data == null) {
                payload.add(KEY_DATA, context.serialize(Collections.emptyMap<Any, Any>()))
            }
            // The payload's data must serialize to a JSON object. The empty map added above makes
            // sure this holds when a PassRequest has no data.
            val dataObj = payload.get(KEY_DATA).asJsonObject
            val cid = dataObj.get(KEY_CID)
            val configModule = dataObj.get(KEY_CONFIG_MODULE)
            // Gson's JsonObject.add stores a missing cid or configModule as a JSON null.
            ret.add(KEY_CID, cid)
            ret.add(KEY_CONFIG_MODULE, configModule)
            ret.add(KEY_PAYLOAD, payload)
            return context.serialize(ret)
        }


        ret.add(KEY_CONTEXT, context.serialize(requestContext) as JsonObject)
        val elem = context.serialize(data) as JsonObject
        ret.add(KEY_DATA, elem)
        return context.serialize(ret)
    }

    /**
     * Each read builds a new Gson with the Request serializer registered, so callers should keep
     * the instance if they use it repeatedly.
     */
    val gsonCreate: Gson
        get() = GsonBuilder().registerTypeAdapter(
            Request::class.java,
            this.serializer
        ).create()


    /**
     * 适用于调用整个云端接口的拼装
     */
    @Throws(JsonSyntaxException::class)
    fun buildRequestBody(url: String, cloudContext: CloudContext, requestParam: String): String {
        // 云端接口路径
        val interfaceName: String = url.substring(
            url.lastIndexOf("/") + 1
        )

        // 组装context和data
        val context = cloudContext as PetCloudContext
        val obj = JsonObject()
        // Parsing throws JsonSyntaxException for malformed input, and asJsonObject throws if the
        // parameter is valid JSON but not an object.
        val data = JsonParser.parseString(requestParam).asJsonObject

        // The method is the text after the last slash, so ".../device/query" gives "query", and a
        // URL with no slash is used whole. copy leaves the caller's context unchanged.
        obj.add(KEY_CONTEXT, gson.toJsonTree(context.copy(method = interfaceName)).getAsJsonObject())
        obj.add(KEY_DATA, data)

        return obj.toString()
    }
}
