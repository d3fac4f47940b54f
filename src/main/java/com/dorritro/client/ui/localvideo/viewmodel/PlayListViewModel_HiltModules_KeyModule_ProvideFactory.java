/*
 * Exposes KeyModule's constant true as a boxed Boolean; create() returns one shared instance from
 * a nested holder class, initialized by the JVM on first access.
 */
package com.dorritro.client.ui.localvideo.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlayListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlayListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PlayListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlayListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
