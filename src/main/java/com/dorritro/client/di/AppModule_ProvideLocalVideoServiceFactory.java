/*
 * Supplies a LocalVideoService to Dagger by having each get() call
 * AppModule.provideLocalVideoService on the module passed in at construction.
 */
package com.dorritro.client.di;

import com.dorritro.client.core.localvideo.LocalVideoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLocalVideoServiceFactory implements Factory<LocalVideoService> {
  private final AppModule module;

  public AppModule_ProvideLocalVideoServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LocalVideoService get() {
    return provideLocalVideoService(module);
  }

  public static AppModule_ProvideLocalVideoServiceFactory create(AppModule module) {
    return new AppModule_ProvideLocalVideoServiceFactory(module);
  }

  public static LocalVideoService provideLocalVideoService(AppModule instance) {
    // The factory caches nothing, so every call reaches the module method; a null from it is
    // turned into a NullPointerException here rather than injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalVideoService());
  }
}
