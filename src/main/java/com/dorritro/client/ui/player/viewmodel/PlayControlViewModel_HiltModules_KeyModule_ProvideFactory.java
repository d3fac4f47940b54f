/*
 * Dagger Factory<Boolean> for KeyModule.provide. get delegates to a static provide, which calls
 * the module method. create always returns one shared instance held in a nested class.
 */
package com.dorritro.client.ui.player.viewmodel;

import dagger.internal.Factory;

public final class PlayControlViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlayControlViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlayControlViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on first access, so the single instance is built lazily and
   * thread-safely under class-initialisation rules.
   */
  private static final class InstanceHolder {
    private static final PlayControlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlayControlViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
