package uri.mapper

import android.net.Uri
import coil.request.l_2
import coil.util.i_2
import java.io.File

class FileUriMapper : Mapper<Uri, File> {

    fun Uri.isFileUri(): Boolean {
        return !i_2.z(this) &&
                (scheme == null || scheme == "file") &&
                (path ?: "").startsWith('/') &&
                i_2.n(this) != null
    }

    override fun map(data: Uri, options: l_2): File? {
        if (!data.isFileUri()) return null
        // A file URI yields its path, while a scheme-less one is already a bare absolute path, so
        // its whole string is used.
        return if (data.scheme == "file") data.path?.let(::File) else File(data.toString())
    }
}
