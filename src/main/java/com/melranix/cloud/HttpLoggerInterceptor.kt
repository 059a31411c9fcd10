package com.melranix.cloud

import com.google.gson.JsonObject

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.Connection
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer

import okhttp3.internal.http.promisesBody

class HttpLoggerInterceptor @JvmOverloads constructor(val logger: Logger = Logger.getNoOpLogger()) : Interceptor {

    /**
     * The level at which the request and response are logged.
     */
    @Volatile
    private var level: Level? = Level.NONE

    /**
     * An interface to provide custom logging implementation if required.
     */
    interface Logger {
        fun log(request: Boolean, msg: String?, exception: String?)

        companion object {
            /**
             * Returns a Logger that does nothing.
             */
            fun getNoOpLogger(): Logger {
                return NO_OP
            }

            private val NO_OP = object : Logger {
                override fun log(request: Boolean, msg: String?, exception: String?) {
                    //No Operation
                }
            }
        }
    }

    enum class Level {
        /**
         * No logs.
         */
        NONE,

        /**
         * Logs request and response lines.
         */
        BASIC,

        /**
         * Logs request and response lines and their respective headers.
         */
        HEADERS,

        /**
         * Logs request and response lines and their respective headers and bodies (if present).
         */
        BODY
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // At NONE nothing is built or read, and the request passes straight through.
        if (level == Level.NONE) {
            return chain.proceed(request)
        }
        // log request
        logRequest(request, chain.connection())
        val t1 = System.nanoTime()
        val response: Response
        try {
            // A failed call is logged as a response-side entry and rethrown, so the caller still
            // sees the original exception.
            response = chain.proceed(request)
        } catch (e: Exception) {
            logger.log(false, null, "HTTP FAILED: " + e.message)
            throw e
        }

        // log response
        val t2 = System.nanoTime()
        // Elapsed time covers only proceed(), measured with nanoTime so wall-clock changes do not
        // skew it; for example 250,000,000 ns gives 250 ms.
        val tookMs = TimeUnit.NANOSECONDS.toMillis(t2 - t1)
        return logResponse(response, tookMs)
    }

    /**
     * print the Request info details.
     * if the request body is null this method will not print the body.
     *
     * @param request HTTP request
     * @param connection HTTP connection
     */
    @Throws(IOException::class)
    private fun logRequest(request: Request, connection: Connection?) {
        // Level is volatile and read separately here and below, so a concurrent setLevel can make
        // these two flags disagree for one call.
        val logBody: Boolean = level === Level.BODY
        val logHeaders: Boolean = level === Level.BODY || level === Level.HEADERS
        val requestBody = request.body
        val protocol = if (connection != null) connection.protocol() else Protocol.HTTP_1_1
        val sb = JsonObject()
        try {
            sb.addProperty("method", request.method)
            val url: HttpUrl = request.url
            var loggedUrl = ""
            // For GET the query string is split out of the URL and logged as a separate urlParams
            // object.
            if (request.method == "GET") {
                loggedUrl = url.newBuilder().query(null).toString()
                sb.add("urlParams", queryToJson(url))
            } else {
                loggedUrl = request.url.toString()
            }
            sb.addProperty("url", loggedUrl)
            sb.addProperty("protocol", protocol.toString())
            if (logHeaders) {
                val headers = JsonObject()
                if (requestBody != null) {
                    // Request body headers are only present when installed as a network intercept.
                    val type: MediaType? = requestBody.contentType()
                    if (type != null) {
                        headers.addProperty("Content-Type", type.toString())
                    }

                    // contentLength() is -1 when the length is unknown, and that value is logged
                    // as is.
                    headers.addProperty("Content-Length", requestBody.contentLength())
                }

                val _headers: Headers = request.headers

                for (i in 0 until _headers.size) {
                    val name = _headers.name(i)

                    // Skip headers from the request body as they are explicitly logged above
                    if (!"Content-Type".equals(name, ignoreCase = true) && !"Content-Length".equals(
                            name,
                            ignoreCase = true
                        )
                    ) {
                        headers.addProperty(name, _headers.value(i))
                    }
                }
                sb.add("header", headers)
            }
            if (logBody) {

                if (requestBody != null) {
                    val type: MediaType? = requestBody.contentType()
                    // A body with no content type logs nothing; non-text types log a placeholder
                    // instead of their bytes.
                    if (type != null && !isTextMediaType(type)) {
                        sb.addProperty("body", "maybe [binary body], omitted!")
                    } else if (type != null) {
                        val body = parseJson(requestBodyToString(request))
                        sb.add("body", body)
                    }
                }
            }
        } catch (ex: Exception) {
            logger.log(true, null, "logForRequest error: " + ex.message)
        }
        logger.log(true, sb.toString(), null)
    }

    /**
     * Reads the body of a copy of the request.
     *
     * @param request  HTTP request which body to be converted into string
     * @return string representation of the request body, or an empty string if there is none
     */
    private fun requestBodyToString(request: Request): String {
        var str = ""
        try {
            // The body object from the rebuilt request is written into a separate buffer to read
            // the text.
            val copy = request.newBuilder()
            val body = copy.build().body
                ?: return ""// if no data return empty String
            val buffer = Buffer()
            body.writeTo(buffer)
            val charset: Charset? = resolveCharset(body.contentType())
            if (charset != null) {
                str += buffer.readString(charset)
            }
        } catch (e: Exception) {
            logger.log(true, null, "bodyToString error: " + e.message)
        }
        return str
    }

    /**
     * print the response info details.
     * if the response body is null this method will not print the body.
     *
     * @param response HTTP response which contains the body to be printed
     * @param tookMs how much time was taken for initial request to polish the full response cycle.
     * @return: HTTP response after read all content
     */
    private fun logResponse(response: Response, tookMs: Long): Response {
        val newBuild = response.newBuilder()
        val clone: Response = newBuild.build()
        var responseBody = clone.body
        val logBody: Boolean = level === Level.BODY
        val logHeaders: Boolean = level === Level.BODY || level === Level.HEADERS

        val sb = JsonObject()
        try {
            // Response headers are added at the top level of this object, so a header named code,
            // url or body overwrites that field.
            sb.addProperty("code", clone.code)
            sb.addProperty("message", clone.message)
            val url: HttpUrl = clone.request.url
            var loggedUrl = ""
            if (clone.request.method == "GET") {
                loggedUrl = url.newBuilder().query(null).toString()
                sb.add("urlParams", queryToJson(url))
            } else {
                loggedUrl = clone.request.url.toString()

            }

            sb.addProperty("url", loggedUrl)
            sb.addProperty("tookMs", "$tookMs ms")
            sb.addProperty("code", clone.code)
            if (logHeaders) {

                val headers: Headers = clone.headers
                for (i in 0 until headers.size) {
                    sb.addProperty(headers.name(i), headers.value(i))
                }
            }
            // Only text types are read in full; binary bodies are left unread for the caller.
            if (logBody && clone.promisesBody()) {
                // A clone with a body but a null body object cannot be read, so the entry is
                // logged and the original response returned unchanged.
                if (responseBody == null) return logAndReturn(response, sb)
                if (isTextMediaType(responseBody.contentType())) {
                    val resp = readAllBytes(responseBody.byteStream())
                    val charset: Charset? = resolveCharset(responseBody.contentType())
                    if (charset != null) {
                        val bodyString = String(resp, charset)
                        sb.add("body", parseJson(bodyString))
                    }
                    // The original stream has been consumed, so the response gets a fresh body
                    responseBody = resp.toResponseBody(responseBody.contentType())
                    return logAndReturn(response.newBuilder().body(responseBody).build(), sb)
                } else {
                    sb.addProperty("body", "maybe [binary body], omitted!")
                }
            }
        } catch (ex: Exception) {
            logger.log(false, null, "logForResponse error: " + ex.message)
        }
        return logAndReturn(response, sb)
    }

    private fun logAndReturn(response: Response, sb: JsonObject): Response {
        logger.log(false, sb.toString(), null)
        return response
    }

    fun setLevel(level: Level) {
        // The check is on the current field, not the argument; level starts as NONE and is only
        // assigned non-null values here.
        if (this.level == null) throw NullPointerException("printLevel == null. Use Level.NONE instead.")
        this.level = level
    }

    companion object {
        private const val BUFFER_SIZE = 4096
        private val UTF8 = StandardCharsets.UTF_8

        /**
         * Resolves charset
         *
         * @param type content type value
         * @return given content type value`s charset, or UTF-8 if it has none
         */
        private fun resolveCharset(type: MediaType?): Charset? {
            // A missing content type or a type without a charset falls back to UTF-8, so the
            // result is never null here.
            return type?.charset(UTF8) ?: UTF8
        }

        /**
         * Returns true if the media type describes text, form, json, xml or html content.
         */
        private fun isTextMediaType(type: MediaType?): Boolean {
            if (type == null) return false
            if (type.type == "text") return true
            val subtype = type.subtype.lowercase(Locale.getDefault())
            return subtype.contains("x-www-form-urlencoded") || subtype.contains("json") ||
                    subtype.contains("xml") || subtype.contains("html")
        }

        @Throws(IOException::class)
        private fun readAllBytes(input: InputStream): ByteArray {
            val output = ByteArrayOutputStream()
            // Reads until end of stream, so the whole body is held in memory.
            copy(input, output)
            output.close()
            return output.toByteArray()
        }

        @Throws(IOException::class)
        private fun copy(input: InputStream, output: OutputStream) {
            val buffer = ByteArray(BUFFER_SIZE)
            while (true) {
                val read = input.read(buffer)
                // read() returns -1 only at end of stream; a 0-byte read keeps looping.
                if (read == -1) {
                    return
                }
                output.write(buffer, 0, read)
            }
        }
    }
}
