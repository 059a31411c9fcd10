package app.image

import android.net.Uri
import coil.request.l_2
import coil.util.i_2

class UriKeyMapper : MviEffect<Uri> {

    override fun key(data: Uri, options: l_2): String {
        // android.resource URIs depend on the current configuration, so it becomes part of the key
        return if (data.scheme == "android.resource") {
            data.toString() + "-" + i_2.s(options.g().resources.configuration)
        } else {
            data.toString()
        }
    }

}
