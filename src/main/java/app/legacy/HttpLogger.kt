/*
 * Turns OkHttp requests and responses into one JSON object each and passes its text to the given
 * Logging.Logger, with true as the first argument for requests and false for responses.
 * logForRequest records method, URL, protocol, headers and a text body. logForResponse records
 * status, URL, timing, headers and a text body. Reading the response body uses it up, so
 * logForResponse can return a Response with a rebuilt body, and callers must keep the returned
 * one. Text bodies that are not JSON go through tryParseJson's query-string fallback, and a step
 * that throws still leaves the fields gathered so far to be logged.
 */
package app.legacy

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.melranix.util.UrlUtils
import httputil.ResponseBodies
import logging.Logging
import okhttp3.Connection
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * @description 打印Http请求与响应的日志
 */
@Deprecated(
    "Use com.melranix.common.util.HttpInterceptLogger instead",
    ReplaceWith("com.melranix.common.util.HttpInterceptLogger")
)
/**
 * The logger gets each entry with the JSON text as its second argument, and each error message
 * with the text as its third argument and null as the second.
 */
internal class HttpLogger constructor(val logger: Logging.Logger) {

    companion object {
        /**
         * Chunk size in bytes that copyStream reads at a time.
         */
        const val bufferSize = 4096
    }

    /**
     * Writes the request body into an okio Buffer and decodes it with the charset from
     * parseCharset. Returns an empty string when there is no body, or when writing or decoding
     * throws, in which case the error is logged rather than rethrown.
     */
    private fun bodyToString(request: Request): String {
        var result = ""
        try {
            val requestCopy: RequestBody = request.newBuilder().build().body
                ?: return ""
            val buffer = Buffer()
            requestCopy.writeTo(buffer)
            val charset: Charset? = parseCharset(requestCopy.contentType())
            if (charset != null) {
                result = "" + buffer.readString(charset)
            }
        } catch (e: Exception) {
            logger.log(true, null, "bodyToString error: ${e.message}")
        }
        return result
    }

    /**
     * Uses the charset declared in the media type, else UTF-8; for example, text/plain;
     * charset=ISO-8859-1 gives ISO-8859-1 and application/json gives UTF-8.
     */
    private fun parseCharset(mediaType: MediaType?): Charset {
        var charset: Charset? = null
        if (mediaType != null) {
            charset = mediaType.charset(StandardCharsets.UTF_8)
        }
        if (charset == null) {
            charset = StandardCharsets.UTF_8
        }
        return charset
    }

    private fun isPlainText(mediaType: MediaType?): Boolean {
        if (mediaType == null) {
            return false
        }
        if (mediaType.type == "text") {
            return true
        }
        val subtype: String = mediaType.subtype
        return (subtype.toLowerCase(Locale.getDefault()).contains("x-www-form-urlencoded")
                || subtype.toLowerCase(Locale.getDefault()).contains("json")
                || subtype.toLowerCase(Locale.getDefault()).contains("xml")
                || subtype.toLowerCase(Locale.getDefault()).contains("html"))
    }

    fun logForRequest(request: Request, connection: Connection?) {
        val body = request.body
        // With no connection the protocol is reported as HTTP_1_1.
        val protocol: Protocol = connection?.protocol() ?: Protocol.HTTP_1_1
        val json = JsonObject()
        try {
            json.addProperty("method", request.method)
            val httpUrl: HttpUrl = request.url
            var urlStr: String = request.url.toString()
            // For GET the query is split out, with url holding the address without it and
            // urlParams holding its parameters; other methods log the full URL string.
            if (request.method == "GET") {
                urlStr = UrlUtils.withoutQuery(httpUrl)
                val urlParamsJson = UrlUtils.httpUrlQueryGson(httpUrl)
                json.add("urlParams", urlParamsJson)
            }
            json.addProperty("url", urlStr)
            json.addProperty("protocol", protocol.toString())
            val jsonHeader = JsonObject()
            // Content-Type and Content-Length are taken from the body, which is why the loop below
            // skips those header names; OkHttp gives -1 as contentLength when the length is
            // unknown.
            if (body != null) {
                body.contentType()?.apply {
                    jsonHeader.addProperty("Content-Type", toString())
                }
                jsonHeader.addProperty("Content-Length", body.contentLength())
            }
            val headers = request.headers
            val count = headers.size
            for (i in 0 until count) {
                val name: String = headers.name(i)
                if (!name.equals("Content-Type", ignoreCase = true)
                    && !name.equals("Content-Length", ignoreCase = true)
                ) {
                    jsonHeader.addProperty(name, headers.value(i))
                }
            }
            json.add("header", jsonHeader)
            // Only bodies with a content type are logged; text goes through tryParseJson and
            // anything else gets a fixed marker string.
            if (body?.contentType() != null) {
                if (isPlainText(body.contentType())) {
                    json.add("body", tryParseJson(true, bodyToString(request)))
                } else {
                    json.addProperty("body", "maybe [binary body], omitted!")
                }
            }
        } catch (e: Exception) {
            // The log call below still runs afterwards with the fields added so far.
            logger.log(true, null, "logForRequest error: ${e.message}")
        }
        logger.log(true, "$json", null)
    }

    fun logForResponse(response: Response, tookMs: Long): Response {
        val toBuilder = response.newBuilder().build()
        val body = toBuilder.body
        val json = JsonObject()
        try {
            json.addProperty("code", toBuilder.code)
            json.addProperty("message", toBuilder.message)
            val httpUrl = toBuilder.request.url
            var urlStr: String = toBuilder.request.url.toString()
            if (toBuilder.request.method == "GET") {
                urlStr = UrlUtils.withoutQuery(httpUrl)
                val urlParamsJson = UrlUtils.httpUrlQueryGson(httpUrl)
                json.add("urlParams", urlParamsJson)
            }
            json.addProperty("url", urlStr)
            // Stored as text with a unit, e.g. tookMs 120 becomes "120 ms".
            json.addProperty("tookMs", "$tookMs ms")
            json.addProperty("code", toBuilder.code)
            val headers = toBuilder.headers
            val count = headers.size
            // Headers sit at the top level, so a header whose name equals an earlier key such as
            // url replaces that value.
            for (i in 0 until count) {
                json.addProperty(headers.name(i), headers.value(i))
            }
            //body
            if (ResponseBodies.hasBody(toBuilder)) {
                if (body == null) return logAndReturn(response, json)
                if (isPlainText(body.contentType())) {
                    // The whole body is read into memory, which uses up its stream, so a new body
                    // is built from the same bytes and content type and returned inside a new
                    // Response for later readers.
                    val bytes = body.byteStream().readBytes()
                    val charset: Charset? = parseCharset(body.contentType())
                    if (charset != null) {
                        json.add("body", tryParseJson(false, String(bytes, charset)))
                    }
                    val responseBody = bytes.toResponseBody(
                        body.contentType()
                    )
                    return logAndReturn(
                        response.newBuilder().body(responseBody).build(), json
                    )
                } else {
                    json.addProperty("body", "maybe [binary body], omitted!")
                }
            }
        } catch (e: Exception) {
            // On failure the response passed in is returned as it is, with whatever fields were
            // collected.
            logger.log(false, null, "logForResponse error: ${e.message}")
        }
        return logAndReturn(response, json)
    }

    private fun logAndReturn(
            response: Response,
            json: JsonObject
    ): Response {
        logger.log(false, "$json", null)
        return response
    }

    /**
     * Tries JSON first. On JsonSyntaxException the text is appended as the query of a fixed URL,
     * so a form body like a=1&b=2 becomes what UrlUtils.httpUrlQueryGson builds from that query.
     * Only if that URL cannot be parsed is an empty object returned and the error logged under the
     * request flag.
     */
    private fun tryParseJson(request: Boolean, content: String?): JsonElement {
        try {
            val element = JsonParser().parse(content)
            return element
        } catch (e: JsonSyntaxException) {
            // 非JSON时尝试按url查询参数解析
            val contants = "http://xyz.com?$content";
            contants.toHttpUrlOrNull()?.apply {
                return UrlUtils.httpUrlQueryGson(this)
            }
            val element = JsonObject()
            logger.log(request, null, "tryParseJson error: ${e.message}")
            return element
        }
    }

    /**
     * Reads the stream to its end into memory via copyStream; the input stream itself is left
     * open.
     */
    private fun InputStream.readBytes(): ByteArray {
        val buffer = ByteArrayOutputStream()
        copyStream(this, buffer)
        buffer.close()
        return buffer.toByteArray()
    }

    private fun copyStream(input: InputStream, output: OutputStream) {
        val buffer = ByteArray(bufferSize)
        var read: Int = -1
        // Writes only the count actually read in each pass, stopping when read returns -1.
        while (input.read(buffer).also({ read = it }) != -1) {
            output.write(buffer, 0, read)
        }
    }

}
