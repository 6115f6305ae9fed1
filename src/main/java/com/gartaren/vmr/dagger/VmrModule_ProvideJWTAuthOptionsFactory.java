/*
 * Supplies JWTAuthOptions by passing the current AuthConfig from its provider to
 * VmrModule.provideJWTAuthOptions, turning a null result into a NullPointerException. Nothing is
 * cached here, so each get() rebuilds the options; DaggerVmrComponent wraps this factory in
 * DoubleCheck so that the component shares one instance.
 */
package com.gartaren.vmr.dagger;

import com.gartaren.vmr.configs.AuthConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vertx.ext.auth.jwt.JWTAuthOptions;

import javax.inject.Provider;

public final class VmrModule_ProvideJWTAuthOptionsFactory implements Factory<JWTAuthOptions> {
  private final VmrModule module;

  private final Provider<AuthConfig> configProvider;

  public VmrModule_ProvideJWTAuthOptionsFactory(
      VmrModule module, Provider<AuthConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public JWTAuthOptions get() {
    return provideJWTAuthOptions(module, configProvider.get());
  }

  public static VmrModule_ProvideJWTAuthOptionsFactory create(
      VmrModule module, Provider<AuthConfig> configProvider) {
    return new VmrModule_ProvideJWTAuthOptionsFactory(module, configProvider);
  }

  public static JWTAuthOptions provideJWTAuthOptions(VmrModule instance, AuthConfig config) {
    return Preconditions.checkNotNull(
        instance.provideJWTAuthOptions(config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
