/*
 * Turns content Uris into Files through a PathUtils path lookup, and filters lists of them down to
 * files present on disk.
 */
package app.widget.util

import android.content.Context
import android.net.Uri
import app.logging.LogHelper
import java.io.File
import com.zhihu.matisse.internal.utils.PathUtils

object UriUtil {
    fun uriToFile(
        context: Context,
        uri: Uri,
    ): File? {
        var path: String? = null
        // A failing lookup is logged and treated like a missing path, so callers get null instead
        // of an exception.
        try {
            path = PathUtils.getPath(context, uri)
        } catch (ex: Exception) {
            LogHelper.logErrorOther("UriUtil", "uri2File error: " + ex.message)
        }
        if (path.isNullOrEmpty()) {
            return null
        }
        return File(path)
    }

    fun filterExistingFiles(
        context: Context,
        uriList: List<Uri>,
    ): List<File> {
        // Unresolved Uris and missing files are dropped; the rest keep their input order.
        val fileList =
            uriList.mapNotNull {uri -> uriToFile(context, uri) }
                .filter { file -> file.exists() }
        return fileList
    }
}
