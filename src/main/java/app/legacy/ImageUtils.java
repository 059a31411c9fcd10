/*
 * A class that cannot be instantiated, whose only member is the ImageFormat enum.
 */
package app.legacy;

/** Image file formats that BitmapUtils names. */
public final class ImageUtils {
    private ImageUtils() {
    }

    public enum ImageFormat {
        JPG, JPEG, PNG, WEBP
    }
}
