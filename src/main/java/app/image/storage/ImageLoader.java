/*
 * Contract for an image component: init it with a Context, then load files into views, save
 * bitmaps and clear saved images.
 */
package app.image.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoader {
    /**
     * Receives the outcome of asynchronous saves and deletes; onSaved gets the path that was
     * written.
     */
    interface ImageSaveCallback {
        void onSaved(String path);

        void onDeleted();
    }

    void init(Context context);

    void setCallback(ImageLoader.ImageSaveCallback callback);

    void saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format);

    void loadImage(String path, ImageView imageView);

    void clearImages();
}
