/*
 * Presents one object that is both an ImageLoader and a KeyValueStore, sending image calls to a
 * GlideImageLoader and key-value calls to a SharedPrefsStore, both created in the constructor.
 * init must run before use, since the image loader ignores every call until then. Both fields are
 * public and may be set to null; each method checks its delegate first, so with a missing delegate
 * writes do nothing and reads return the caller's default, null or false.
 */
package app.image.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class StorageFacade implements ImageLoader, KeyValueStore {
    public SharedPrefsStore prefs;
    public GlideImageLoader imageLoader;

    public StorageFacade() {
        prefs = new SharedPrefsStore();
        imageLoader = new GlideImageLoader();
    }

    @Override
    public boolean matchesString(String reference, String key) {
        // With no prefs store no key can match, so the answer is false.
        return prefs == null ? false : prefs.matchesString(reference, key);
    }

    @Override
    public void putInt(String key, int value) {
        if (prefs == null) {
            return;
        }
        prefs.putInt(key, value);
    }

    @Override
    public void remove(String key) {
        if (prefs == null) {
            return;
        }
        prefs.remove(key);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs == null ? defaultValue : prefs.getBoolean(key, defaultValue);
    }

    @Override
    public void setCallback(ImageSaveCallback callback) {
        if (imageLoader == null) {
            return;
        }
        imageLoader.setCallback(callback);
    }

    @Override
    public void putString(String key, String value) {
        if (prefs == null) {
            return;
        }
        prefs.putString(key, value);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        // The caller's default comes back only when prefs is null; a null key instead reaches
        // SharedPrefsStore, which returns 0.
        return prefs == null ? defaultValue : prefs.getInt(key, defaultValue);
    }

    @Override
    public void loadImage(String filePath, ImageView imageView) {
        if (imageLoader == null) {
            return;
        }
        imageLoader.loadImage(filePath, imageView);
    }

    @Override
    public String getString(String key) {
        return prefs == null ? null : prefs.getString(key);
    }

    @Override
    public void init(Context context) {
        // Each delegate is initialised on its own, so a null one does not stop the other.
        if (imageLoader != null) {
            imageLoader.init(context);
        }
        if (prefs != null) {
            prefs.init(context);
        }
    }


    @Override
    public void putBoolean(String key, boolean value) {
        if (prefs == null) {
            return;
        }
        prefs.putBoolean(key, value);
    }

    @Override
    public void saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (imageLoader == null) {
            return;
        }
        imageLoader.saveBitmap(bitmap, format);
    }

    @Override
    public void clearImages() {
        if (imageLoader == null) {
            return;
        }
        imageLoader.clearImages();
    }
}
