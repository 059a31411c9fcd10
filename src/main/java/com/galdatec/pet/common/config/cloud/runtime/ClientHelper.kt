/*
 * ClientHelper forwards calls from a CloudApiHolder to client classes it finds by reflection,
 * using class names built from the holder's package and simple name plus a fixed prefix. Each
 * client is created once with the service object the holder supplies, then cached; resolved Method
 * objects are cached the same way. The send functions get the client, resolve the named method,
 * ask the holder for a CloudContext and invoke the method reflectively, casting the result to the
 * caller's type. The multipart variants also pack context fields or extra maps into the arguments
 * the client method expects.
 */
package com.galdatec.pet.common.config.cloud.runtime

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.model.PetCloudContext
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.lang.reflect.Method
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object ClientHelper {
    const val retrofitClientPrefix = "RetrofitClient"
    const val retrofitServicePrefix = "RetrofitService"
    const val plainTextMime = "text/plain"
    /**
     * Holds one client instance per fully qualified class name; Retrofit and Lan clients share
     * this map, and their different prefixes keep the keys apart.
     */
    private val clientMap = ConcurrentHashMap<String, Any>()
    /**
     * The key is "clientClass::method" without parameter types, so whichever resolver first caches
     * a name decides the Method that every resolver returns for that name.
     */
    private val methodMap = ConcurrentHashMap<String, Method>()

    fun <T : Any> resolveClientMethod(
        method: String,
        holder: CloudApiHolder,
        requestCls: Class<T>
    ): Method {
        // For a holder class a.b.PetApi this gives a.b.RetrofitClientPetApi; a holder with no
        // package yields "null." as the prefix through the string template.
        val clientClsName =
            "${holder.javaClass.`package`?.name}.$retrofitClientPrefix${holder.javaClass.simpleName}"
        // Runs on every call, cache hit or not, so a missing client class throws
        // ClassNotFoundException before the cache is read.
        val clientCls = Class.forName(clientClsName)
        val key = "$clientClsName::$method"
        return if (methodMap.containsKey(key)) {
            methodMap[key] as Method
        } else {
            // getMethod matches parameter types exactly, so requestCls must be the declared
            // parameter type, or NoSuchMethodException is thrown.
            clientCls.getMethod(method, requestCls, CloudContext::class.java).also {
                methodMap[key] = it
            }
        }
    }

    // Client and service classes are looked up by naming convention in the holder's package.
    fun getClient(holder: CloudApiHolder): Any {
        val clsName =
            "${holder.javaClass.`package`?.name}.$retrofitClientPrefix${holder.javaClass.simpleName}"
        return if (clientMap.containsKey(clsName)) {
            clientMap[clsName] as Any
        } else {
            // The client constructor must take the matching RetrofitService class, and the holder
            // supplies that service instance.
            val argCls = Class.forName(
                "${holder.javaClass.`package`?.name}.$retrofitServicePrefix${holder.javaClass.simpleName}"
            )
            Class.forName(clsName)
                .getConstructor(
                    argCls
                )
                .newInstance(holder.getRetrofitService(argCls)).also {
                    clientMap[clsName] = it
                }
        }
    }

    /**
     * Does the same lookup as resolveClientMethod and reads and writes the same cache entries.
     */
    fun <T : Any> resolveRequestMethod(
        method: String,
        holder: CloudApiHolder,
        requestCls: Class<T>
    ): Method {
        val clientClsName =
            "${holder.javaClass.`package`?.name}.$retrofitClientPrefix${holder.javaClass.simpleName}"
        val clientCls = Class.forName(clientClsName)
        val key = "$clientClsName::$method"
        return if (methodMap.containsKey(key)) {
            methodMap[key] as Method
        } else {
            clientCls.getMethod(method, requestCls, CloudContext::class.java).also {
                methodMap[key] = it
            }
        }
    }

    fun resolveListMethod(method: String, holder: CloudApiHolder): Method {
        val clientClsName =
            "${holder.javaClass.`package`?.name}.$retrofitClientPrefix${holder.javaClass.simpleName}"
        val clientCls = Class.forName(clientClsName)
        val key = "$clientClsName::$method"
        return if (methodMap.containsKey(key)) {
            methodMap[key] as Method
        } else {
            // Matches a single List parameter, which is the parts list passed by sendMultipart.
            clientCls.getMethod(method, List::class.java).also {
                methodMap[key] = it
            }
        }
    }

    fun resolveExtraMethod(method: String, holder: CloudApiHolder): Method {
        val clientClsName =
            "${holder.javaClass.`package`?.name}.$retrofitClientPrefix${holder.javaClass.simpleName}"
        val clientCls = Class.forName(clientClsName)
        val key = "$clientClsName::$method"
        return if (methodMap.containsKey(key)) {
            methodMap[key] as Method
        } else {
            // Kotlin hashMapOf creates java.util.HashMap, so the maps built in sendWithContext
            // match these parameter types.
            clientCls.getMethod(method, HashMap::class.java, HashMap::class.java, List::class.java)
                .also {
                    methodMap[key] = it
                }
        }
    }

    fun resolvePartMethod(method: String, holder: CloudApiHolder): Method {
        val clientClsName =
            "${holder.javaClass.`package`?.name}.$retrofitClientPrefix${holder.javaClass.simpleName}"
        val clientCls = Class.forName(clientClsName)
        val key = "$clientClsName::$method"
        return if (methodMap.containsKey(key)) {
            methodMap[key] as Method
        } else {
            // Expects a map followed by one part, as passed by sendPartRequest.
            clientCls.getMethod(method, HashMap::class.java, MultipartBody.Part::class.java)
                .also {
                    methodMap[key] = it
                }
        }
    }

    fun getLanClient(holder: CloudApiHolder): Any {
        val clsName =
            "${holder.javaClass.`package`?.name}.LanClient${holder.javaClass.simpleName}"
        return if (clientMap.containsKey(clsName)) {
            clientMap[clsName] as Any
        } else {
            val argCls = Class.forName(
                "${holder.javaClass.`package`?.name}.LanService${holder.javaClass.simpleName}"
            )
            Class.forName(clsName)
                .getConstructor(argCls)
                .newInstance(holder.getRetrofitService(argCls)).also {
                    clientMap[clsName] = it
                }
        }
    }

    fun <R : Any> sendBypassV2(
        method: String,
        holder: CloudApiHolder,
        request: Any
    ): R {
        // "bypassV2" is the tag passed to holder.getCloudContext.
        return sendRequest(method, holder, request, "bypassV2")
    }

    fun <T : Any, R : Any> sendRequest(
        method: String,
        holder: CloudApiHolder,
        request: T,
        bypass: String
    ): R {
        val client = getClient(holder)
        // request::class.java is the runtime class, so the client method must be declared with
        // that exact class.
        return resolveClientMethod(method, holder, request::class.java).invoke(
            client,
            request,
            holder.getCloudContext(bypass)
        )
                as R

    }

    fun <T : Any, R : Any> sendBypassRequest(
        method: String,
        holder: CloudApiHolder,
        request: T,
        bypass: String
    ): R {
        val client = getClient(holder)
        // The context is always requested with the fixed tag "bypass"; the bypass parameter is not
        // read.
        return resolveClientMethod(method, holder, request::class.java).invoke(
            client,
            request,
            holder.getCloudContext("bypass")
        )
                as R

    }

    fun <R : Any> sendMethodRequest(
        method: String,
        holder: CloudApiHolder,
        request: Any
    ): R {
        val client = getClient(holder)
        return resolveRequestMethod(
            method,
            holder,
            request::class.java
        ).invoke(client, request, holder.getCloudContext(method)) as R

    }

    fun <R : Any> sendMultipart(
        method: String,
        holder: CloudApiHolder,
        part: List<MultipartBody.Part>
    ): R {
        val client = getClient(holder)
        val clientMethod = resolveListMethod(method, holder)
        // A context of another CloudContext type throws ClassCastException here; a null context
        // adds no context fields.
        val context = holder.getCloudContext(method) as PetCloudContext?
        val requestBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Each non-null context field becomes a text/plain form part, added before the caller's
        // parts in this order: acceptLanguage, token, accountID, method, timeZone.
        context?.acceptLanguage?.let {
            requestBodyBuilder.addFormDataPart(
                "acceptLanguage", null,
                it.toRequestBody(plainTextMime.toMediaType())
            )
        }

        context?.token?.let {
            requestBodyBuilder.addFormDataPart(
                "token", null,
                it.toRequestBody(plainTextMime.toMediaType())
            )
        }
        context?.accountID?.let {
            requestBodyBuilder.addFormDataPart(
                "accountID", null,
                it.toRequestBody(plainTextMime.toMediaType())
            )
        }
        context?.method?.let {
            requestBodyBuilder.addFormDataPart(
                "method", null,
                it.toRequestBody(plainTextMime.toMediaType())
            )
        }
        context?.timeZone?.let {
            requestBodyBuilder.addFormDataPart(
                "timeZone", null,
                it.toRequestBody(plainTextMime.toMediaType())
            )
        }

        part.forEach {
            requestBodyBuilder.addPart(it)
        }
        // OkHttp's build throws IllegalStateException when there are no parts, for example with a
        // null context and an empty part list.
        val requestBody = requestBodyBuilder.build()
        // Only the parts list reaches the client method; the built body itself is discarded.
        return clientMethod.invoke(client, requestBody.parts) as R
    }

    fun <R : Any> sendWithContext(
        method: String,
        holder: CloudApiHolder,
        part: List<MultipartBody.Part>,
        extraParam: Map<String, List<String>>
    ): R {
        val client = getClient(holder)
        // The context is wrapped under the key "context" and extraParam under "data"; each goes in
        // its own map argument.
        return resolveExtraMethod(method, holder).invoke(
            client, hashMapOf("context" to holder.getCloudContext(method)), hashMapOf("data" to extraParam), part
        ) as R

    }

    fun <R : Any> sendPartRequest(
        method: String,
        holder: CloudApiHolder,
        part: MultipartBody.Part,
        extraParam: Map<String, String>
    ): R {
        val client = getClient(holder)
        // The !! throws NullPointerException if the holder returns no context for this method.
        return resolvePartMethod(method, holder).invoke(
            client, hashMapOf("request" to Request(holder.getCloudContext(method)!!, extraParam)), part
        ) as R

    }

}
