/*
 * Supplies AuthConfig by calling provideAuthConfig on the ConfigModule it was given. The module is
 * resolved again on every get(), so any caching of the result is up to the module itself.
 */
package com.gartaren.vmr.configs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigModule_ProvideAuthConfigFactory implements Factory<AuthConfig> {
  private final ConfigModule module;

  public ConfigModule_ProvideAuthConfigFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public AuthConfig get() {
    return provideAuthConfig(module);
  }

  public static ConfigModule_ProvideAuthConfigFactory create(ConfigModule module) {
    return new ConfigModule_ProvideAuthConfigFactory(module);
  }

  // Static entry point usable without a factory instance; a null from the module triggers a
  // NullPointerException carrying the message below.
  public static AuthConfig provideAuthConfig(ConfigModule instance) {
    return Preconditions.checkNotNull(instance.provideAuthConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
