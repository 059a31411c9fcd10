/*
 * Produces Coil cache keys for Uri data. Resource URIs also carry the night-mode bits, so their
 * day and night images are cached separately.
 */
package app.image

import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

class UriKeyMapper : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        // android.resource URIs depend on the current configuration, so it becomes part of the key
        return if (data.scheme == "android.resource") {
            // Masking keeps only the night bits, so other uiMode changes still share one entry.
            // For example, night yields a "-32" suffix and day yields "-16".
            data.toString() + "-" + (options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            data.toString()
        }
    }

}
