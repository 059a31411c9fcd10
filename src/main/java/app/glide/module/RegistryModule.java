package app.glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Base interface for modules that register components.
 */
@Deprecated
public interface RegistryModule {
  /**
   * @param context  A {@link Context}.
   * @param glide The Glide object.
   * @param registry The registry to populate.
   */
  void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry);
}
