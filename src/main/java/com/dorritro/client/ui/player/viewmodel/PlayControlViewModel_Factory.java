/*
 * Dagger factory that builds PlayControlViewModel from a VideoRepository Provider. create wraps
 * the provider. get asks the provider for a repository and passes it to newInstance, which calls
 * the constructor directly.
 */
package com.dorritro.client.ui.player.viewmodel;

import com.dorritro.client.repository.VideoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayControlViewModel_Factory implements Factory<PlayControlViewModel> {
  private final Provider<VideoRepository> videoRepoProvider;

  public PlayControlViewModel_Factory(Provider<VideoRepository> videoRepoProvider) {
    this.videoRepoProvider = videoRepoProvider;
  }

  /**
   * Builds a new view model on every call. Whether the repository is shared depends on the
   * supplied provider.
   */
  @Override
  public PlayControlViewModel get() {
    return newInstance(videoRepoProvider.get());
  }

  public static PlayControlViewModel_Factory create(Provider<VideoRepository> videoRepoProvider) {
    return new PlayControlViewModel_Factory(videoRepoProvider);
  }

  public static PlayControlViewModel newInstance(VideoRepository videoRepo) {
    return new PlayControlViewModel(videoRepo);
  }
}
