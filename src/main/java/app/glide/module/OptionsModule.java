package app.glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * Module that applies options to the builder it is given.
 */
@Deprecated
public interface OptionsModule {
    /**
     * @param context A {@link Context}.
     * @param builder The builder to be modified.
     */
    void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);
}
