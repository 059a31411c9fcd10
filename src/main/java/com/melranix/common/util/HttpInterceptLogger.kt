/*
 * Turns OkHttp requests and responses into JSON objects and hands each to the injected logger,
 * with true as the first argument for requests and false for responses. Both paths log GET URLs
 * without their query, which goes into a separate urlParams object. Both use the same textual-type
 * check, charset choice and tryParseJson. Textual bodies are read and parsed, while other bodies
 * are only noted as omitted. An exception while building is logged as its own error line, and the
 * partial object is still logged.
 */
package com.melranix.common.util

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Locale
import com.melranix.cloud.HttpLoggerInterceptor
import okhttp3.Connection
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

/**
 * HTTP 拦截日志记录器
 */
class HttpInterceptLogger(val logger: HttpLoggerInterceptor.Logger) {

    /**
     * Writes the request body into an okio Buffer and decodes it with the content-type charset. A
     * missing body gives "", and a failure is logged and also yields "".
     */
    fun bodyToString(request: Request): String {
        var v = ""
        try {
            val copy = request.newBuilder().build()
            val body = copy.body ?: return ""
            val buffer = Buffer()
            body.writeTo(buffer)
            val charset = parseCharset(body.contentType())
            charset?.let { v += buffer.readString(it) }
        } catch (e: Exception) {
            logger.log(true, null, "bodyToString error: ${e.message}")
        }
        return v
    }

    /**
     * Uses the content type's charset parameter, e.g. ISO-8859-1 for "text/plain;
     * charset=ISO-8859-1", and UTF-8 when there is no media type or no such parameter.
     */
    private fun parseCharset(mediaType: MediaType?): Charset {
        return mediaType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
    }

    private fun isTextualType(mediaType: MediaType?): Boolean {
        if (mediaType == null) return false
        if ("text" == mediaType.type) return true
        val sub = mediaType.subtype.lowercase(Locale.getDefault())
        return sub.contains("x-www-form-urlencoded") ||
                sub.contains("json") ||
                sub.contains("xml") ||
                sub.contains("html")
    }

    @Throws(IOException::class)
    fun logRequest(request: Request, conn: Connection?) {
        val body = request.body
        // A null connection is logged as HTTP/1.1.
        val protocol = conn?.protocol() ?: Protocol.HTTP_1_1
        val log = JsonObject()

        try {
            log.addProperty("method", request.method)
            val parsed = request.url
            val targetUrl = if (request.method == "GET") {
                UrlUtils.stripQuery(parsed).also {
                    log.add("urlParams", UrlUtils.queryJsonObject(parsed))
                }
            } else {
                request.url.toString()
            }
            log.addProperty("url", targetUrl)
            log.addProperty("protocol", protocol.toString())

            val headers = JsonObject()
            // Content-Type and Content-Length come from the body object, and the loop below skips
            // those names so each appears once. contentLength is -1 when the length is unknown.
            if (body != null) {
                body.contentType()?.let {
                    headers.addProperty("Content-Type", it.toString())
                }
                headers.addProperty("Content-Length", body.contentLength())
            }
            request.headers.let { hs ->
                for (i in 0 until hs.size) {
                    val key = hs.name(i)
                    if (!"Content-Type".equals(key, true) && !"Content-Length".equals(key, true)) {
                        headers.addProperty(key, hs.value(i))
                    }
                }
            }
            log.add("header", headers)

            // A body with no content type is left out of the log entirely.
            if (body != null) {
                val mt = body.contentType()
                if (mt != null) {
                    if (isTextualType(mt)) {
                        val payload = bodyToString(request)
                        log.add("body", tryParseJson(true, payload))
                    } else {
                        log.addProperty("body", "maybe [binary body], omitted!")
                    }
                }
            }
        } catch (e: Exception) {
            logger.log(true, null, "logForRequest error: ${e.message}")
        }
        // Runs after the catch, so a partly built object is still logged following the error line.
        logger.log(true, log.toString(), null)
    }

    fun logResponse(response: Response, tookMillis: Long): Response {
        // A response body can be read only once, so a textual body is copied into bytes. The
        // caller must use the returned response, which carries a new body built from those bytes.
        val clone = response.newBuilder().build()
        val respBody = clone.body
        val log = JsonObject()

        try {
            log.addProperty("code", clone.code)
            log.addProperty("message", clone.message)
            val parsedUrl = clone.request.url
            val targetUrl = if (clone.request.method == "GET") {
                UrlUtils.stripQuery(parsedUrl).also {
                    log.add("urlParams", UrlUtils.queryJsonObject(parsedUrl))
                }
            } else {
                parsedUrl.toString()
            }
            log.addProperty("url", targetUrl)
            log.addProperty("tookMs", "$tookMillis ms")
            log.addProperty("code", clone.code)

            // Response headers go straight into the top-level object, not into a nested header
            // object as for requests.
            val hs = clone.headers
            for (i in 0 until hs.size) {
                log.addProperty(hs.name(i), hs.value(i))
            }

            // the body is only read when the response carries one
            if (clone.promisesBody()) {
                if (respBody == null) return logAndReturn(response, log)

                if (isTextualType(respBody.contentType())) {
                    val bytes = readBytes(respBody.byteStream())
                    val charset = parseCharset(respBody.contentType())
                    charset?.let { log.add("body", tryParseJson(false, String(bytes, it))) }
                    val newBody = bytes.toResponseBody(respBody.contentType())
                    // Returns the rebuilt response because readBytes has consumed the original
                    // body stream.
                    return logAndReturn(response.newBuilder().body(newBody).build(), log)
                } else {
                    log.addProperty("body", "maybe [binary body], omitted!")
                }
            }
        } catch (e: Exception) {
            logger.log(false, null, "logForResponse error: ${e.message}")
        }
        return logAndReturn(response, log)
    }

    private fun logAndReturn(original: Response, log: JsonObject): Response {
        logger.log(false, log.toString(), null)
        return original
    }

    @Throws(IOException::class)
    private fun readBytes(input: InputStream): ByteArray {
        val output = ByteArrayOutputStream()
        copy(input, output)
        output.close()
        return output.toByteArray()
    }

    /**
     * Tries JSON first. On a syntax error the text is appended after "?" to an http URL, so form
     * data such as "a=1&b=2" becomes a parameter object. An empty object is returned, with an
     * error logged, only if that URL can't be built.
     */
    private fun tryParseJson(isRequest: Boolean, jsonStr: String): JsonElement {
        val retVal: JsonElement
        try {
            retVal = JsonParser().parse(jsonStr)
        } catch (ignored: JsonSyntaxException) {
            // not JSON: try reading it as form-encoded query parameters
            val alt = "http://xyz.com?$jsonStr".toHttpUrlOrNull()
            return if (alt != null) {
                UrlUtils.queryJsonObject(alt)
            } else {
                JsonObject().also {
                    logger.log(isRequest, null, "tryParseJson error: ${ignored.message}")
                }
            }
        }
        return retVal
    }

    @Throws(IOException::class)
    private fun copy(input: InputStream, output: OutputStream) {
        val buffer = ByteArray(BUFFER_SIZE)
        var read: Int
        while ((input.read(buffer).also { read = it }) != -1) {
            output.write(buffer, 0, read)
        }
    }

    companion object {
        const val BUFFER_SIZE = 4096
    }
}
