/*
 * Supplies a SystemService to Dagger by having each get() call NetworkModule.provideSystemService
 * on the stored module.
 */
package com.dorritro.client.di;

import com.dorritro.client.api.SystemService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideSystemServiceFactory implements Factory<SystemService> {
  private final NetworkModule module;

  public NetworkModule_ProvideSystemServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public SystemService get() {
    return provideSystemService(module);
  }

  public static NetworkModule_ProvideSystemServiceFactory create(NetworkModule module) {
    return new NetworkModule_ProvideSystemServiceFactory(module);
  }

  public static SystemService provideSystemService(NetworkModule instance) {
    // Nothing is cached here, so each call reaches the module; a null result is rejected with a
    // NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSystemService());
  }
}
