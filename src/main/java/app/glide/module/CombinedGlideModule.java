package app.glide.module;

/**
 * Combines {@link app.glide.module.RegistryModule} and {@link app.glide.module.OptionsModule}.
 */
@Deprecated
public interface CombinedGlideModule extends RegistryModule, OptionsModule {}
