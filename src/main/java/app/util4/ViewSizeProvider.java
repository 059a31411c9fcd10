package app.util4;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.ListPreloader;

import java.util.Arrays;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide {@link ListPreloader.PreloadSizeProvider} that returns the measured size of a view
 * as a width/height array for every preloading request.
 *
 * @param <T> The type of the adapter items.
 */
public class ViewSizeProvider<T> implements ListPreloader.PreloadSizeProvider<T>, SizeReadyCallback {
    public ViewPreloadTarget target;
    public int[] sizes;

    public ViewSizeProvider() { }

    public ViewSizeProvider(@NonNull View view) {
        this.target = new ViewPreloadTarget(view);
        target.getSize(this);
    }

    @Override
    @Nullable
    public int[] getPreloadSize(@NonNull T item, int adapterPosition, int itemPosition) {
        if (sizes == null) {
            return null;
        }
        return Arrays.copyOf(sizes, sizes.length);
    }

    public void initTarget(@NonNull View view) {
        // No need to create a target if we already have our sizes.
        // We don't need to re-create the target if it's still in progress.
        if (sizes == null && target == null) {
            this.target = new ViewPreloadTarget(view);
            target.getSize(this);
        }
    }

    @Override
    public void onSizeReady(int width, int height) {
        // Sizes are stored as {width, height}, for example {320, 240}. The target is dropped so
        // that initTarget stays a no-op from now on.
        sizes = new int[]{width, height};
        target = null;
    }

    /**
     * This target only supplies the view's measured size; the resource, placeholder and error
     * callbacks deliberately do nothing.
     */
    public static final class ViewPreloadTarget extends CustomViewTarget<View, Object> {
        public ViewPreloadTarget(@NonNull View view) {
            super(view);
        }

        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
        }

        @Override
        public void onResourceCleared(@Nullable Drawable placeholder) {
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {

        }
    }
}
