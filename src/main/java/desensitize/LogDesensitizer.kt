/*
 * Masks sensitive values in JSON log text using a shared table, filled by configure, that maps
 * each MaskStrategy to field names. Objects and arrays are walked recursively. A string value
 * whose key matches a configured name, ignoring case, goes through that strategy, and a string
 * that parses as a JSON object is walked instead. Text that is not a JSON object comes back
 * unchanged.
 */
package desensitize

import disklog.DesensitizationConfig
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object LogDesensitizer {

    private val configMap = ConcurrentHashMap<MaskStrategy, CopyOnWriteArraySet<String>>()

    fun configure(desensitizationConfig: DesensitizationConfig): LogDesensitizer {
        desensitizationConfig.run {
            // The unqualified configMap is read from the run receiver, which is why the target map
            // is qualified; entries merge into existing sets, empty names are dropped and nothing
            // is ever removed.
            configMap.forEach { (strategy, keys) ->
                if (this@LogDesensitizer.configMap.keys.contains(strategy)) {
                    this@LogDesensitizer.configMap[strategy]?.addAll(keys.filter { it.isNotEmpty() })
                } else {
                    this@LogDesensitizer.configMap[strategy] =
                        CopyOnWriteArraySet(keys.filter { it.isNotEmpty() })
                }
            }
        }
        return this
    }

    // 脱敏后的日志
    fun maskValue(key: String, value: String) = findStrategy(key)?.mask(value) ?: value

    private fun maskJsonArray(key: String, array: JSONArray): JSONArray {
        val result = JSONArray()
        for (i in 0 until array.length()) {
            val value = array[i]
            result.put(maskJsonValue(key, value))
        }
        return result
    }

    fun maskJsonObject(source: JSONObject): JSONObject {
        val result = JSONObject()
        val keys = source.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = source.get(key)
            result.put(key, maskJsonValue(key, value))
        }
        return result
    }

    fun maskJsonString(jsonStr: String): String {
        return try {
            maskJsonObject(JSONObject(jsonStr)).toString()
        } catch (e: JSONException) {
            jsonStr
        }
    }

    /**
     * Only strings are masked: numbers and booleans pass through even under a configured key, and
     * array elements are checked against the array's own key.
     */
    private fun maskJsonValue(key: String, value: Any): Any {
        return when (value) {
            is JSONObject -> maskJsonObject(value)
            is JSONArray -> maskJsonArray(key, value)
            // 字符串先尝试按JSON对象解析，失败时按字段名脱敏
            is String -> {
                try {
                    maskJsonObject(JSONObject(value))
                } catch (e: JSONException) {
                    maskValue(key, value)
                }
            }

            JSONObject.NULL -> JSONObject.NULL
            else -> value
        }
    }

    private fun findStrategy(key: String): MaskStrategy? {
        for ((strategy, fields) in configMap) {
            // Map order is unspecified, so a name listed under two strategies may match either
            // one; for example, key "Email" matches field "email".
            if (fields.any { it.equals(key, ignoreCase = true) }) {
                return strategy
            }
        }
        return null
    }
}
