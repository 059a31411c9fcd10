package app.glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.b_2;
import com.bumptech.glide.j_2;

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
  void registerComponents(@NonNull Context context, @NonNull b_2 glide,
      @NonNull j_2 registry);
}
