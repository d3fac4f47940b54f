/*
 * Builds PlayListViewModel objects: get() takes a VideoRepository from the injected provider and
 * hands it to the constructor through newInstance.
 */
package com.dorritro.client.ui.localvideo.viewmodel;

import com.dorritro.client.repository.VideoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayListViewModel_Factory implements Factory<PlayListViewModel> {
  private final Provider<VideoRepository> videoRepoProvider;

  public PlayListViewModel_Factory(Provider<VideoRepository> videoRepoProvider) {
    this.videoRepoProvider = videoRepoProvider;
  }

  @Override
  public PlayListViewModel get() {
    // Each call queries the provider again and returns a new view model; no instance is kept.
    return newInstance(videoRepoProvider.get());
  }

  public static PlayListViewModel_Factory create(Provider<VideoRepository> videoRepoProvider) {
    return new PlayListViewModel_Factory(videoRepoProvider);
  }

  public static PlayListViewModel newInstance(VideoRepository videoRepo) {
    return new PlayListViewModel(videoRepo);
  }
}
