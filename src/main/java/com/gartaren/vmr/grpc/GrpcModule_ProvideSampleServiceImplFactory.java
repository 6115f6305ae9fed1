/*
 * Supplies the sample gRPC service as a BindableService by calling the stored GrpcModule's
 * provideSampleServiceImpl on each get, with no further dependencies and a null check on the
 * result.
 */
package com.gartaren.vmr.grpc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.grpc.BindableService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GrpcModule_ProvideSampleServiceImplFactory implements Factory<BindableService> {
  private final GrpcModule module;

  public GrpcModule_ProvideSampleServiceImplFactory(GrpcModule module) {
    this.module = module;
  }

  @Override
  public BindableService get() {
    return provideSampleServiceImpl(module);
  }

  public static GrpcModule_ProvideSampleServiceImplFactory create(GrpcModule module) {
    return new GrpcModule_ProvideSampleServiceImplFactory(module);
  }

  public static BindableService provideSampleServiceImpl(GrpcModule instance) {
    // A null from the module throws NullPointerException with this message rather than being
    // returned.
    return Preconditions.checkNotNull(instance.provideSampleServiceImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
