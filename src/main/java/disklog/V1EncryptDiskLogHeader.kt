/*
 * Encrypted header JSON carrying rsaId, aesKey and publicInfo, the last stored as a JSON string;
 * keys come from property names.
 */
package disklog

import org.json.JSONObject

data class V1EncryptDiskLogHeader(
    val rsaId: String,
    val aesKey: String,
    val publicInfo: PublicInfo,
) : DiskLogHeader {
    override fun toJson(): String {
        return JSONObject().apply {
            put(::rsaId.name, rsaId)
            put(::aesKey.name, aesKey)
            put(::publicInfo.name, publicInfo.toJsonString())
        }.toString()
    }
}
