/*
 * Supplies the message-list Controller by resolving a ChatDatabaseService and a ChatCacheService
 * from their providers and handing both to ControllerModule.provideMessageListController on the
 * stored module. create only wraps the providers, so neither service is built before the first
 * get(). Every get() resolves both services again and calls the module method once.
 */
package com.gartaren.vmr.controller;

import com.gartaren.vmr.cache.ChatCacheService;
import com.gartaren.vmr.database.ChatDatabaseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ControllerModule_ProvideMessageListControllerFactory implements Factory<Controller> {
  private final ControllerModule module;

  private final Provider<ChatDatabaseService> chatDatabaseServiceProvider;

  private final Provider<ChatCacheService> chatCacheServiceProvider;

  public ControllerModule_ProvideMessageListControllerFactory(ControllerModule module,
      Provider<ChatDatabaseService> chatDatabaseServiceProvider,
      Provider<ChatCacheService> chatCacheServiceProvider) {
    this.module = module;
    this.chatDatabaseServiceProvider = chatDatabaseServiceProvider;
    this.chatCacheServiceProvider = chatCacheServiceProvider;
  }

  @Override
  public Controller get() {
    // Database service first, then cache service; the providers are called left to right, in the
    // order the module method expects.
    return provideMessageListController(module, chatDatabaseServiceProvider.get(), chatCacheServiceProvider.get());
  }

  public static ControllerModule_ProvideMessageListControllerFactory create(
      ControllerModule module, Provider<ChatDatabaseService> chatDatabaseServiceProvider,
      Provider<ChatCacheService> chatCacheServiceProvider) {
    return new ControllerModule_ProvideMessageListControllerFactory(module, chatDatabaseServiceProvider, chatCacheServiceProvider);
  }

  // Static route to the module call, also usable with services obtained elsewhere.
  public static Controller provideMessageListController(ControllerModule instance,
      ChatDatabaseService chatDatabaseService, ChatCacheService chatCacheService) {
    // A null controller is refused with a NullPointerException with this message, so get() never
    // yields null.
    return Preconditions.checkNotNull(instance.provideMessageListController(chatDatabaseService, chatCacheService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
