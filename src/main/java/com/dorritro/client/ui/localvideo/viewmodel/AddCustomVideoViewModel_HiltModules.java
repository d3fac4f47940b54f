/*
 * Registers AddCustomVideoViewModel with Hilt through two modules. BindsModule puts the instance
 * into the ViewModel map of ViewModelComponent under a lazy class key. KeyModule puts a true flag
 * under the same key in ActivityRetainedComponent.
 */
package com.dorritro.client.ui.localvideo.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddCustomVideoViewModel_HiltModules {
  private AddCustomVideoViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddCustomVideoViewModel.class)
    public abstract ViewModel binds(AddCustomVideoViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddCustomVideoViewModel.class)
    public static boolean provide() {
      // The value is only a marker; the key being present is what registers the class.
      return true;
    }
  }
}
