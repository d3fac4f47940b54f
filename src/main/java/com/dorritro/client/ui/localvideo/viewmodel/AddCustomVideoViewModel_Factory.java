/*
 * Builds AddCustomVideoViewModel objects: get() takes a VideoRepository from the injected provider
 * and passes it to the constructor through newInstance.
 */
package com.dorritro.client.ui.localvideo.viewmodel;

import com.dorritro.client.repository.VideoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddCustomVideoViewModel_Factory implements Factory<AddCustomVideoViewModel> {
  private final Provider<VideoRepository> videoRepoProvider;

  public AddCustomVideoViewModel_Factory(Provider<VideoRepository> videoRepoProvider) {
    this.videoRepoProvider = videoRepoProvider;
  }

  @Override
  public AddCustomVideoViewModel get() {
    // Each call asks the provider again and returns a new view model; nothing is cached here.
    return newInstance(videoRepoProvider.get());
  }

  public static AddCustomVideoViewModel_Factory create(Provider<VideoRepository> videoRepoProvider) {
    return new AddCustomVideoViewModel_Factory(videoRepoProvider);
  }

  public static AddCustomVideoViewModel newInstance(VideoRepository videoRepo) {
    return new AddCustomVideoViewModel(videoRepo);
  }
}
