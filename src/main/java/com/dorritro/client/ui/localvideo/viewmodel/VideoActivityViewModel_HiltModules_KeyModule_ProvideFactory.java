/*
 * Exposes KeyModule's constant true as a boxed Boolean; create() hands out one shared instance
 * held in a nested holder class, which the JVM initializes on first access.
 */
package com.dorritro.client.ui.localvideo.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VideoActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VideoActivityViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final VideoActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
