// Stand-in for the pictures of device models that the app's cloud hands out, which can't be had:
// a plain placeholder picture for each kind of device (stubs/cloud/pictures/KIND.png, a solid
// square, one colour for feeders and another for fountains), served on the stand-in's own server;
// a device of that kind gets its address as deviceImg and deviceDefaultImg.
package cloud

import java.io.File

private const val PICTURES = "/pet/deviceImages/"

/** The placeholder pictures, one for each kind of device (its secondaryCategory). */
private val PICTURE_FILES = File("stubs/cloud/pictures")

/** The address of the picture of a device of kind (its secondaryCategory), or "" for a kind without one. */
fun devicePictureUrl(kind: String): String =
    if (File(PICTURE_FILES, "$kind.png").isFile) "${CloudStandIn.url}$PICTURES$kind.png" else ""

internal fun devicePictureEndpoints() = with(CloudStandIn) {
    PICTURE_FILES.listFiles()?.forEach { file -> route(PICTURES + file.name) { StaticFile(file.readBytes()) } }
}
