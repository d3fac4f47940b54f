/*
 * Fills the videoRepo field of a FloatDisplayView: injectMembers asks the provider for a
 * VideoRepository on each call and passes it to the static injectVideoRepo, which sets the field.
 */
package com.dorritro.client.ui.floatwindows.widget;

import com.dorritro.client.repository.VideoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class FloatDisplayView_MembersInjector implements MembersInjector<FloatDisplayView> {
  private final Provider<VideoRepository> videoRepoProvider;

  public FloatDisplayView_MembersInjector(Provider<VideoRepository> videoRepoProvider) {
    this.videoRepoProvider = videoRepoProvider;
  }

  public static MembersInjector<FloatDisplayView> create(
      Provider<VideoRepository> videoRepoProvider) {
    return new FloatDisplayView_MembersInjector(videoRepoProvider);
  }

  @Override
  public void injectMembers(FloatDisplayView instance) {
    injectVideoRepo(instance, videoRepoProvider.get());
  }

  // Assigns the field from another class, so videoRepo must stay visible within this package.
  public static void injectVideoRepo(FloatDisplayView instance, VideoRepository videoRepo) {
    instance.videoRepo = videoRepo;
  }
}
