/*
 * Exposes KeyModule's constant true as a boxed Boolean; create() hands out one shared instance
 * kept in a nested holder class, which the JVM initializes on first access.
 */
package com.dorritro.client.ui.localvideo.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddCustomVideoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddCustomVideoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddCustomVideoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AddCustomVideoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddCustomVideoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
