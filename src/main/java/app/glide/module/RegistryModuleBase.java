/*
 * Gives RegistryModule implementers an empty registerComponents, so a subclass overrides it only
 * if it registers components.
 */
package app.glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class RegistryModuleBase implements RegistryModule {

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    // Do nothing.
  }
}
