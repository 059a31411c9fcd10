/*
 * Lets Coil load local file paths by mapping a Uri to a File, and returns null for anything else
 * so the request data is left as it is.
 */
package uri.mapper

import android.net.Uri
import coil.map.Mapper
import coil.request.Options
import java.io.File

class FileUriMapper : Mapper<Uri, File> {

    fun Uri.isFileUri(): Boolean {
        return !(scheme == "file" && pathSegments.firstOrNull() == "android_asset") &&
                (scheme == null || scheme == "file") &&
                (path ?: "").startsWith('/') &&
                pathSegments.firstOrNull() != null
    }

    override fun map(data: Uri, options: Options): File? {
        if (!data.isFileUri()) return null
        // A URI with no scheme is already the path, so its full string is used.
        return if (data.scheme == "file") data.path?.let(::File) else File(data.toString())
    }
}
