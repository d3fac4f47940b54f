/*
 * Declares the Dagger and Hilt component tree for the app: a singleton root, SingletonC, with
 * child components for retained activity state, activities, fragments, views, view models and
 * services. Each small builder module names one subcomponent and binds its Builder to the matching
 * Hilt builder interface, which is how a parent hands out its children. Components implement the
 * *_GeneratedInjector interfaces to gain inject methods for specific Android classes, and each
 * child can use every binding of its ancestors.
 */
package com.dorritro.client;

import com.dorritro.client.di.AppModule;
import com.dorritro.client.di.DatabaseModule;
import com.dorritro.client.di.NetworkModule;
import com.dorritro.client.ui.floatwindows.widget.FloatDisplayView_GeneratedInjector;
import com.dorritro.client.ui.localvideo.AddNetworkStreamActivity_GeneratedInjector;
import com.dorritro.client.ui.localvideo.AddPlayListDialogFragment_GeneratedInjector;
import com.dorritro.client.ui.localvideo.AddPlayListItemDialogFragment_GeneratedInjector;
import com.dorritro.client.ui.localvideo.LocalVideoActivity_GeneratedInjector;
import com.dorritro.client.ui.localvideo.PlayListItemManageActivity_GeneratedInjector;
import com.dorritro.client.ui.localvideo.PlayListManageActivity_GeneratedInjector;
import com.dorritro.client.ui.localvideo.fragment.DriFragment_GeneratedInjector;
import com.dorritro.client.ui.localvideo.fragment.GridFragment_GeneratedInjector;
import com.dorritro.client.ui.localvideo.fragment.ListFragment_GeneratedInjector;
import com.dorritro.client.ui.localvideo.viewmodel.AddCustomVideoViewModel_HiltModules;
import com.dorritro.client.ui.localvideo.viewmodel.PlayListViewModel_HiltModules;
import com.dorritro.client.ui.localvideo.viewmodel.VideoActivityViewModel_HiltModules;
import com.dorritro.client.ui.player.PlayControlComponent_GeneratedInjector;
import com.dorritro.client.ui.player.VideoActivity_GeneratedInjector;
import com.dorritro.client.ui.player.viewmodel.PlayControlViewModel_HiltModules;
import com.dorritro.client.ui.splash.SplashActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class ApplicationEnter_HiltComponents {
  /**
   * The private constructor keeps this a holder only; just the nested types are used.
   */
  private ApplicationEnter_HiltComponents() {
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements
      ApplicationEnter_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Registers ActivityRetainedC as a child of the component that installs this module, which is
   * SingletonC.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Lets a request for Hilt's ActivityRetainedComponentBuilder, made through the entry point on
     * SingletonC, receive this subcomponent's Builder; without it that binding would be missing
     * and Dagger would reject the graph.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Parents both ActivityC and ViewModelC through the two builder modules listed. The four
   * view-model KeyModule entries here pair with the four BindsModule entries in ViewModelC, so
   * keep the two lists in step when a view model is added or removed.
   */
  @Subcomponent(
      modules = {
          AddCustomVideoViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          PlayControlViewModel_HiltModules.KeyModule.class,
          PlayListViewModel_HiltModules.KeyModule.class,
          VideoActivityViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements
      ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Makes ActivityC a child of ActivityRetainedC, the only component that installs this module.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Lets Hilt's activity component manager, reached through the entry point on
     * ActivityRetainedC, build an ActivityC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Per-activity component that injects the six activities whose injector interfaces it
   * implements. It installs FragmentCBuilderModule and ViewCBuilderModule so that fragments and
   * plain views get their own children, and an activity that is not listed here has no inject
   * method in this tree.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements
      AddNetworkStreamActivity_GeneratedInjector,
      LocalVideoActivity_GeneratedInjector,
      PlayListItemManageActivity_GeneratedInjector,
      PlayListManageActivity_GeneratedInjector,
      VideoActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Attaches FragmentC beneath ActivityC, since only ActivityC installs this module.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Exposes FragmentC.Builder as Hilt's FragmentComponentBuilder for the fragment entry point on
     * ActivityC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Per-fragment component holding inject methods for the six fragment-level classes listed,
   * PlayControlComponent among them. It sees activity and retained bindings through its parents
   * and installs ViewWithFragmentCBuilderModule so that views inside a fragment can also use
   * fragment bindings.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements
      AddPlayListDialogFragment_GeneratedInjector,
      AddPlayListItemDialogFragment_GeneratedInjector,
      DriFragment_GeneratedInjector,
      GridFragment_GeneratedInjector,
      ListFragment_GeneratedInjector,
      PlayControlComponent_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Places ViewWithFragmentC under FragmentC.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Used by ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint on FragmentC to
     * create this component.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Has no modules and no injector interfaces, so it only passes on its ancestors' bindings.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements
      ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Places ViewC under ActivityC rather than FragmentC, so views built with it see activity
   * bindings but none from a fragment.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Backs ViewComponentManager.ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * FloatDisplayView is the only class this component injects, and it installs no modules of its
   * own.
   */
  @Subcomponent
  public abstract static class ViewC implements
      FloatDisplayView_GeneratedInjector,
      ViewComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Puts ViewModelC under ActivityRetainedC, so view models can use retained and singleton
   * bindings but none from ActivityC.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Lets Hilt's view-model factory build a ViewModelC for each view model it creates.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Each of the four BindsModule entries supplies one view model for HiltViewModelFactory, reached
   * through ViewModelFactoriesEntryPoint; HiltWrapper_HiltViewModelFactory_ViewModelModule adds
   * the framework's own bindings for that factory.
   */
  @Subcomponent(
      modules = {
          AddCustomVideoViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          PlayControlViewModel_HiltModules.BindsModule.class,
          PlayListViewModel_HiltModules.BindsModule.class,
          VideoActivityViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements
      ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Makes ServiceC a direct child of SingletonC, skipping the activity levels, so services see
   * only singleton bindings.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Backs ServiceComponentManager.ServiceComponentBuilderEntryPoint, which SingletonC
     * implements.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Lists no injector interfaces or modules, so no service class gets an inject method from it.
   */
  @Subcomponent
  public abstract static class ServiceC implements
      ServiceComponent,
      GeneratedComponent {
    /**
     * This is the Builder that ServiceCBuilderModule binds to Hilt's ServiceComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
