package app.glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.b_2;
import com.bumptech.glide.j_2;

public abstract class RegistryModuleBase implements RegistryModule {

  /**
   * Registers nothing. Subclasses override this only when they add components.
   */
  @Override
  public void registerComponents(@NonNull Context context, @NonNull b_2 glide,
      @NonNull j_2 registry) {
    // Do nothing.
  }
}
