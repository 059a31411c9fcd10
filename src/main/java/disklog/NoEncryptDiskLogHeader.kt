/*
 * Unencrypted header serialized as JSON, with publicInfo stored as an already-encoded JSON string.
 */
package disklog

import org.json.JSONObject

data class NoEncryptDiskLogHeader(
    val publicInfo: PublicInfo,
) : DiskLogHeader {
    override fun toJson(): String {
        return JSONObject().apply {
            put(::publicInfo.name, publicInfo.toJsonString())
        }.toString()
    }
}
