/*
 * Builds VideoActivityViewModel objects: get() takes a VideoRepository from the injected provider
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
public final class VideoActivityViewModel_Factory implements Factory<VideoActivityViewModel> {
  private final Provider<VideoRepository> videoRepoProvider;

  public VideoActivityViewModel_Factory(Provider<VideoRepository> videoRepoProvider) {
    this.videoRepoProvider = videoRepoProvider;
  }

  @Override
  public VideoActivityViewModel get() {
    // Each call asks the provider again and returns a fresh view model; nothing is cached here.
    return newInstance(videoRepoProvider.get());
  }

  public static VideoActivityViewModel_Factory create(Provider<VideoRepository> videoRepoProvider) {
    return new VideoActivityViewModel_Factory(videoRepoProvider);
  }

  public static VideoActivityViewModel newInstance(VideoRepository videoRepo) {
    return new VideoActivityViewModel(videoRepo);
  }
}
