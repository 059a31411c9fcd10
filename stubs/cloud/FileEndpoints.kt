// Stand-in for the cloud's file storage, which can't be had: getFileUploadUrlListV4 hands out an
// upload URL on the stand-in's own server for each file, the upload (a PUT with the file's
// Content-MD5) puts its bytes into in-memory state, and the app then saves the file's access URL.
package cloud

import com.google.gson.JsonObject
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

/** A file announced by getFileUploadUrlListV4; bytes are set once its upload arrives. */
class StoredFile(val accessUrl: String, val type: String, val contentType: String, val md5: String) {
    @Volatile var bytes: ByteArray? = null
}

/** The announced and uploaded files, oldest first. */
val Store.files: MutableList<StoredFile>
    get() = state("files") { CopyOnWriteArrayList() }

internal fun fileEndpoints() = with(CloudStandIn) {
    val upload = "/pet/fileStore/upload"
    route("/pet/api/fileManaged/v1/getFileUploadUrlListV4") { call ->
        call.account()
        val type = call.need("type")
        val list = (call.data.getAsJsonArray("fileList") ?: throw Refusal(PARAMETER_INVALID, "fileList missing")).map { it as JsonObject }.map { asked ->
            val md5 = asked.str("md5") ?: throw Refusal(PARAMETER_INVALID, "md5 missing")
            val file = StoredFile("$url/pet/fileStore/$type/${store.files.size + 1}/${asked.str("fileName")}", type, asked.str("contentType") ?: "", md5)
            store.files.add(file)
            mapOf("uploadUrl" to "$url$upload", "accessUrl" to file.accessUrl, "accessUrlV1" to file.accessUrl, "code" to 0, "msg" to "upload url")
        }
        mapOf("uploadUrlList" to list)
    }
    // The storage keeps only bytes whose MD5 is the one announced and sent with them.
    act(upload) { call ->
        val md5 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(call.raw))
        if (call.headers["content-md5"] != md5) throw Refusal(PARAMETER_INVALID, "Content-MD5 does not match the bytes")
        store.files.filter { it.md5 == md5 && it.bytes == null }.ifEmpty { throw Refusal(RESOURCE_NOT_EXIST, "no upload announced") }
            .forEach { it.bytes = call.raw }
    }
}
