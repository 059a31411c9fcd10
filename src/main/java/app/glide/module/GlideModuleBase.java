package app.glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * Both hooks default to doing nothing, so subclasses override only the ones they use.
 */
public abstract class GlideModuleBase extends RegistryModuleBase implements OptionsModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Do nothing.
    }

    /**
     * Whether this module is enabled; true unless a subclass overrides it.
     */
    public boolean isEnabled() {
        return true;
    }
}
