/*
 * Calls generated Retrofit client classes by reflection. Each public entry point finds or builds
 * the client paired with a CloudApiHolder's class, looks up a suspending member named after
 * sourceName, and invokes it with the payload plus a cloud context or multipart parts. Clients and
 * resolved members live in two process-wide concurrent maps, so each client class is built once
 * and each member is looked up once per name. getOrCreateClient must run before
 * resolveClientMethod, because a cache miss reads the client from clientMap, and every public
 * method keeps that order. A null result from the client becomes an IllegalArgumentException.
 */
package com.galdatec.pet.common.config.cloud.runtime

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.model.PetCloudContext
import com.melranix.cloud.common.Request
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.reflect.KCallable
import kotlin.reflect.full.functions
import kotlin.reflect.jvm.isAccessible
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

object ClientHelperCoroutine {

    private const val clientClassPrefix = "RetrofitClient"
    private const val servicePrefix="RetrofitService"
    private const val textPlainType="text/plain"
    private const val DEBUG = false



    /**
     * Keyed by fully qualified client class name; entries are never removed.
     */
    private val clientMap = ConcurrentHashMap<String, Any>()
    /**
     * Keyed by client name, then "::", then source name, e.g. com.x.RetrofitClientFooApi::login.
     */
    private val clientMethodCache = ConcurrentHashMap<String, KCallable<*>>()

    // Creates the generated client of the holder's package once, wrapping its Retrofit service.
    private fun getOrCreateClient(holder: CloudApiHolder): Any {
        val clsName = holder.javaClass.simpleName
        val packageName = holder.javaClass.`package`.name
        // For a holder of class com.x.FooApi this gives com.x.RetrofitClientFooApi, and the
        // service class becomes com.x.RetrofitServiceFooApi; the client needs a public constructor
        // taking that service type.
        val clientName = "$packageName.$clientClassPrefix$clsName"
        log("@@clsName:$clsName")
        log("@@packageName:$packageName")
        log("@@clientName:$clientName")
        if (!clientMap.containsKey(clientName)) {
            val serviceClass = Class.forName("$packageName.$servicePrefix$clsName")
            val service = holder.getRetrofitService(serviceClass)
            val client = Class.forName(clientName).getConstructor(serviceClass).newInstance(service)
            clientMap[clientName] = client
            log("@@serviceClass init :$serviceClass")
            log("@@service:$service")
            log("@@client:$client")
            return client
        } else {
            return clientMap[clientName]!!
        }
    }

    suspend fun <T, R> requestBypassV2(sourceName: String, holder: CloudApiHolder, dataObj: T): R {
        return callWithContextKey(sourceName, holder, dataObj, "bypassV2")
    }

    // contextKey is ignored; the "bypass" cloud context is always used.
    suspend fun <T, R> requestBypass(sourceName: String, holder: CloudApiHolder, dataObj: T, contextKey: String): R {
        val client = getOrCreateClient(holder)
        val clientMethod = resolveClientMethod(sourceName, holder)
        return invokeMethod(
            client,
            clientMethod,
            arrayOf(dataObj, holder.getCloudContext("bypass")),
        )
    }

    suspend fun <T, R> callWithContextKey(
        sourceName: String,
        holder: CloudApiHolder,
        dataObj: T,
        contextKey: String
    ): R {
        val client = getOrCreateClient(holder)
        // The payload comes first and the context second, so the client member must declare its
        // parameters in that order, before its continuation.
        val params = arrayOf<Any?>(dataObj, holder.getCloudContext(contextKey))
        val clientMethod = resolveClientMethod(sourceName, holder)
        return invokeMethod(
            client,
            clientMethod,
            params,
        )
    }

    // Uses the source name itself as the cloud context key.
    suspend fun <T, R> callWithSourceContext(
        sourceName: String,
        holder: CloudApiHolder,
        dataObj: T
    ): R {
        val client = getOrCreateClient(holder)
        val params = arrayOf<Any?>(dataObj, holder.getCloudContext(sourceName))
        val clientMethod = resolveClientMethod(sourceName, holder)
        return invokeMethod(
            client,
            clientMethod,
            params,
        )
    }

    // Looks up the client member named like the source, caching it per client and source name.
    private fun resolveClientMethod(sourceName: String, holder: CloudApiHolder): KCallable<*> {
        val clsName = holder.javaClass.simpleName
        val packageName = holder.javaClass.`package`.name
        val clientName = "$packageName.$clientClassPrefix$clsName"

        log("@@clsName2:$clsName")
        log("@@packageName2:$packageName")
        log("@@clientName2:$clientName")

        val cacheKey = "$clientName::$sourceName"
        // On a cache miss the member is searched on the client already stored in clientMap; if no
        // client is stored or no member matches, the value is null and requireNotNull throws
        // IllegalArgumentException.
        val clientMethod = clientMethodCache[cacheKey]
            ?: clientMap[clientName]?.let { findMethodByName(it, sourceName) }
        log("@@clientMethod:$clientMethod")
        requireNotNull(clientMethod) { "clientMethod invoke error,please check method $sourceName " }
        clientMethodCache[cacheKey] = clientMethod
        return clientMethod
    }

    private fun findMethodByName(client: Any, sourceName: String): KCallable<*>? {
        // Matches by name only, so with overloads the first function returned wins whatever its
        // parameters.
        return client::class.functions.firstOrNull { it.name == sourceName }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun <R> invokeMethod(
        client: Any,
        clientMethod: KCallable<*>,
        params: Array<Any?>
    ): R {
        // The cast to R is unchecked here; a type mismatch shows up as ClassCastException where
        // the caller uses the value.
        return (callMethod(client, clientMethod, *params)
            ?: throw IllegalArgumentException("clientMethod invoke error,please check parameters $clientMethod ")) as R
    }

    private fun log(message: String) {
        // With DEBUG false nothing is logged, though callers still build each message string.
        if (DEBUG) {
            android.util.Log.d("ClientHelperCoroutine", message)
        }
    }

    // Calls the suspending client member reflectively, handing over the current continuation.
    private suspend fun callMethod(
        client: Any?,
        clientMethod: KCallable<*>,
        vararg params: Any?
    ): Any? {
        // Lets non-public members be called; the flag is set on the cached KCallable on every
        // call.
        clientMethod.isAccessible = true
        // The continuation goes last, as the compiled suspend member expects. If the member
        // suspends, it returns COROUTINE_SUSPENDED and this coroutine resumes when the member
        // completes the continuation; otherwise its value is returned directly.
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            clientMethod.call(client, *params, continuation)
        }
    }

    suspend fun <R> invokeWithHeaders(
        sourceName: String,
        holder: CloudApiHolder,
        headers: List<MultipartBody.Part>
    ): R {
        val client = getOrCreateClient(holder)
        // The cast throws ClassCastException if the context is not a PetCloudContext; a null
        // context just adds no context fields.
        val contextKey= holder.getCloudContext(sourceName) as PetCloudContext?

        val clientMethod = resolveClientMethod(sourceName, holder)
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Only non-null context fields become text/plain form parts, and they are added before the
        // caller's parts.
        contextKey?.acceptLanguage?.let { builder.addFormDataPart("acceptLanguage", null,it.toRequestBody(textPlainType.toMediaType())) }
        contextKey?.token?.let { builder.addFormDataPart("token", null, it.toRequestBody(textPlainType.toMediaType())) }
        contextKey?.accountID?.let { builder.addFormDataPart("accountID", null, it.toRequestBody(textPlainType.toMediaType())) }
        contextKey?.method?.let { builder.addFormDataPart("method", null, it.toRequestBody(textPlainType.toMediaType())) }
        contextKey?.timeZone?.let { builder.addFormDataPart("timeZone", null, it.toRequestBody(textPlainType.toMediaType())) }
        headers.forEach {
            builder.addPart(it)
        }
        // Only the parts list is passed to the client member. build throws IllegalStateException
        // if no part was added, e.g. with a null context and an empty headers list.
        return invokeMethod(
            client,
            clientMethod,
            arrayOf( builder.build().parts),
        )
    }

    suspend fun <R> invokeWithRequest(
        sourceName: String,
        holder: CloudApiHolder,
        pfile: MultipartBody.Part,
        data: Map<String, String>
    ): R {
        val client = getOrCreateClient(holder)
        val contextKey= holder.getCloudContext(sourceName)
        val clientMethod = resolveClientMethod(sourceName, holder)

        // The client member receives a map with the single key request, then the file part;
        // contextKey!! throws NullPointerException if the holder has no context for sourceName.
        return invokeMethod(
            client,
            clientMethod,
            arrayOf(mapOf("request" to Request(contextKey!!, data)),pfile),
        )
    }
}
