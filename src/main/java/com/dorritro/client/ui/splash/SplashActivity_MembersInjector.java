/*
 * Dagger MembersInjector that fills SplashActivity's videoRepo field. injectMembers draws a
 * repository from the provider and hands it to the static injectVideoRepo, which assigns the
 * field.
 */
package com.dorritro.client.ui.splash;

import com.dorritro.client.repository.VideoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<VideoRepository> videoRepoProvider;

  public SplashActivity_MembersInjector(Provider<VideoRepository> videoRepoProvider) {
    this.videoRepoProvider = videoRepoProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<VideoRepository> videoRepoProvider) {
    return new SplashActivity_MembersInjector(videoRepoProvider);
  }

  /**
   * Asks the provider for a repository on each call, so what comes back depends on the provider's
   * scope.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    injectVideoRepo(instance, videoRepoProvider.get());
  }

  /**
   * Writes the field directly, so videoRepo must stay reachable from this package for the
   * assignment to compile.
   */
  public static void injectVideoRepo(SplashActivity instance, VideoRepository videoRepo) {
    instance.videoRepo = videoRepo;
  }
}
