/*
 * Holds two Dagger modules that both key PlayControlViewModel.class into maps. BindsModule binds
 * the view model as a ViewModel. KeyModule puts true under the same key. The private constructors
 * stop anyone from creating instances.
 */
package com.dorritro.client.ui.player.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PlayControlViewModel_HiltModules {
  private PlayControlViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding: Dagger supplies the injected PlayControlViewModel as the map value, with
     * no body needed here.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PlayControlViewModel.class)
    public abstract ViewModel binds(PlayControlViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PlayControlViewModel.class)
    public static boolean provide() {
      // The value is a constant; this entry records only that the class key exists.
      return true;
    }
  }
}
