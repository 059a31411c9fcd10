/*
 * Wraps the utilcode FileUtils and ImageUtils calls used for saved images.
 */
package util;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;

import java.io.File;

/** Saved images on disk: a bitmap written into a folder under a new name, a file or folder deleted. */
public final class ImageFileUtils {
    private ImageFileUtils() {
    }

    public static boolean delete(String path) {
        return FileUtils.delete(path);
    }

    /** Returns the path of the new file, or null when it could not be written. */
    public static String saveBitmapToFile(Bitmap bitmap, String dir, Bitmap.CompressFormat format) {
        // The extension follows the format: JPEG gives .jpg, PNG gives .png, and any other format
        // gives .webp.
        String ext = format == Bitmap.CompressFormat.JPEG ? ".jpg" : format == Bitmap.CompressFormat.PNG ? ".png" : ".webp";
        // The file name is the current time in milliseconds plus that extension.
        File file = new File(dir, System.currentTimeMillis() + ext);
        return ImageUtils.save(bitmap, file, format) ? file.getPath() : null;
    }
}
