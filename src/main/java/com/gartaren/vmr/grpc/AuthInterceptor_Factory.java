/*
 * Builds AuthInterceptor instances for Dagger. The factory keeps two providers, and on each get
 * call it pulls a JwtService and a MeterRegistry from them and passes both to the interceptor's
 * constructor.
 */
package com.gartaren.vmr.grpc;

import com.gartaren.vmr.service.JwtService;

import dagger.internal.Factory;

import io.micrometer.core.instrument.MeterRegistry;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<JwtService> jwtServiceProvider;

  private final Provider<MeterRegistry> meterRegistryProvider;

  public AuthInterceptor_Factory(Provider<JwtService> jwtServiceProvider,
      Provider<MeterRegistry> meterRegistryProvider) {
    this.jwtServiceProvider = jwtServiceProvider;
    this.meterRegistryProvider = meterRegistryProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Each call constructs a new interceptor; whether the JwtService and MeterRegistry are shared
    // between calls depends only on what the providers return.
    return newInstance(jwtServiceProvider.get(), meterRegistryProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider<JwtService> jwtServiceProvider,
      Provider<MeterRegistry> meterRegistryProvider) {
    return new AuthInterceptor_Factory(jwtServiceProvider, meterRegistryProvider);
  }

  public static AuthInterceptor newInstance(JwtService jwtService, MeterRegistry meterRegistry) {
    return new AuthInterceptor(jwtService, meterRegistry);
  }
}
