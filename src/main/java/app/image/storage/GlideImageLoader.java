/*
 * Loads local image files into views through Glide and saves or deletes image files on a
 * background pool, reporting each finished save or delete through a callback. init must run first:
 * it sets enabled, creates the executor and the lock, and fixes savePath; until then every
 * operation returns at once. saveBitmap and deleteImage do their file work on the executor under
 * the write lock, then post a message to handler, which calls the callback on the thread that
 * built this object. A missing permission or null argument makes an operation return silently with
 * no callback.
 */
package app.image.storage;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import com.bumptech.glide.request.RequestOptions;
import util.ImageFileUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.Glide;

public class GlideImageLoader implements ImageLoader {
    /**
     * Message codes: MSG_SAVED carries the written path in its data bundle under "path";
     * MSG_DELETED carries nothing.
     */
    public static final int MSG_SAVED = 100;
    public static final int MSG_DELETED = 101;

    // Delivers the results of the background work to the callback on the creating thread
    public final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == MSG_SAVED) {
                String path = msg.getData().getString("path");
                // The callback is read when the message arrives, so one set after the work started
                // still gets the result; a null callback means results are dropped.
                if (callback != null) {
                    callback.onSaved(path);
                }
            } else if (what == MSG_DELETED) {
                if (callback != null) {
                    callback.onDeleted();
                }
            }
        }
    };

    /**
     * False until init; every public operation checks it first, so calls made before init do
     * nothing.
     */
    public boolean enabled = false;
    public Context context;
    public String savePath;
    /**
     * Built by createExecutor with no core threads, no thread cap and a SynchronousQueue, so each
     * task goes straight to an idle thread or a new one, and idle threads end after 60 seconds.
     */
    public ThreadPoolExecutor executor;
    public ImageSaveCallback callback;
    /**
     * Only the write lock is taken here, so save and delete tasks run one at a time even though
     * the pool gives them separate threads.
     */
    public ReentrantReadWriteLock lock;

    @Override
    public void setCallback(ImageSaveCallback callback) {
        this.callback = callback;
    }

    public final void deleteImage(final String path) {
        if (!enabled) {
            return;
        }
        if (path == null) {
            return;
        }
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Held so that a delete never overlaps a save running on another pool thread.
                lock.writeLock().lock();
                // delete file
                ImageFileUtils.delete(path);
                lock.writeLock().unlock();
                // obtainMessage ties the message to handler, so sendToTarget runs handleMessage on
                // the handler's thread rather than on this pool thread.
                Message message = handler.obtainMessage();
                message.what = MSG_DELETED;
                message.sendToTarget();
            }
        });
    }

    public final boolean hasPermission(@NonNull String permission) {
        if (permission == null) {
            return false;
        }
        // A null context means init has not run, so the permission counts as not granted instead
        // of calling the checker.
        if (context == null) {
            return false;
        }
        int checkedValue = androidx.core.content.PermissionChecker.checkSelfPermission(context, permission);
        // Any result other than PERMISSION_GRANTED, including a denial through an app op, counts
        // as not granted.
        return checkedValue == androidx.core.content.PermissionChecker.PERMISSION_GRANTED;
    }

    @Override
    public void loadImage(String imageFile, ImageView destView) {
        if (!enabled) {
            return;
        }
        if (imageFile == null || destView == null) {
            return;
        }
        // Without read permission the view is left unchanged.
        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            File file = new File(imageFile);
            // Missing paths and directories are skipped without touching the view.
            if (!file.exists()) {
                return;
            }
            if (!file.isFile()) {
                return;
            }
            // Decodes at the view's current width and height and centre-crops to fill it; RGB_565
            // uses two bytes per pixel instead of four where the image allows, and ALL caches both
            // the source and the resized result on disk.
            RequestOptions option = new RequestOptions()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .override(destView.getWidth(), destView.getHeight())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Uses the Context stored by init.
            Glide.with(this.context)
                    .applyDefaultRequestOptions(option)
                    .load(file)
                    .into(destView);
        }
    }

    public final void createExecutor() {
        executor = new ThreadPoolExecutor(0,
                Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<>());
    }

    @Override
    public void init(Context context) {
        enabled = true;
        createExecutor();
        lock = new ReentrantReadWriteLock();
        // Saved images go in a "savedImage" folder under the app's external pictures directory;
        // clearImages deletes this same path.
        savePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/savedImage";
        this.context = context;
    }

    @Override
    public void saveBitmap(final Bitmap bitmap,
                           final Bitmap.CompressFormat format) {
        if (!enabled) {
            return;
        }
        if (bitmap == null || format == null) {
            return;
        }
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                lock.writeLock().lock();
                String path;
                try {
                    path = ImageFileUtils.saveBitmapToFile(bitmap, savePath, format);
                } finally {
                    // Released in finally so a failing save cannot leave the lock held; the
                    // exception then ends the task and no MSG_SAVED is sent.
                    lock.writeLock().unlock();
                }
                Message message = handler.obtainMessage();
                message.what = MSG_SAVED;
                Bundle bundle = new Bundle();
                // handleMessage reads the path back under this same "path" key.
                bundle.putString("path", path);
                message.setData(bundle);
                message.sendToTarget();
            }
        });
    }

    @Override
    public void clearImages() {
        // Hands the whole save folder to deleteImage, so it passes the same enabled and
        // write-permission checks and ends with MSG_DELETED.
        deleteImage(savePath);
    }
}
