/*
 * Rewrites android.resource URIs that name a resource by type and name into the numeric-id form,
 * looking the id up in the resources of the package named by the authority.
 */
package uri.mapper

import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper
import coil.request.Options

class ResourceUriMapper : Mapper<Uri, Uri> {

    fun Uri.isResourceUri(): Boolean {
        return scheme == "android.resource" &&
                authority?.isNotBlank() == true &&
                pathSegments.size == 2
    }

    override fun map(data: Uri, options: Options): Uri? {
        if (!data.isResourceUri()) return null

        val authority = data.authority ?: ""
        val packageContext = options.context
        // Throws if the package named by the authority is not installed.
        val resources = packageContext.packageManager.getResourcesForApplication(authority)
        val type = data.pathSegments[0]
        val name = data.pathSegments[1]
        val id = resources.getIdentifier(name, type, authority)

        // getIdentifier returns 0 when no resource matches, and this fails the request with
        // IllegalStateException instead of returning null.
        if (id == 0) error("Invalid android.resource URI: $data")
        return "android.resource://$authority/$id".toUri()
    }
}
