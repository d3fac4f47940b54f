/*
 * Builds a VideoRepository for Dagger from three providers: the local video service, the video
 * info DAO and the playlist DAO. get() resolves all three and passes them to newInstance, which
 * can also be called directly with ready-made dependencies. The factory holds only the providers,
 * never a repository.
 */
package com.dorritro.client.repository;

import com.dorritro.client.core.localvideo.LocalVideoService;
import com.dorritro.client.db.dao.PlayListDao;
import com.dorritro.client.db.dao.VideoInfoDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoRepository_Factory implements Factory<VideoRepository> {
  private final Provider<LocalVideoService> localVideoServiceProvider;

  private final Provider<VideoInfoDao> videoInfoDaoProvider;

  private final Provider<PlayListDao> playListDaoProvider;

  public VideoRepository_Factory(Provider<LocalVideoService> localVideoServiceProvider,
      Provider<VideoInfoDao> videoInfoDaoProvider, Provider<PlayListDao> playListDaoProvider) {
    this.localVideoServiceProvider = localVideoServiceProvider;
    this.videoInfoDaoProvider = videoInfoDaoProvider;
    this.playListDaoProvider = playListDaoProvider;
  }

  @Override
  public VideoRepository get() {
    // Arguments are evaluated left to right, so the service is resolved before either DAO; each
    // call builds a new VideoRepository unless the providers or an outer scope reuse instances.
    return newInstance(localVideoServiceProvider.get(), videoInfoDaoProvider.get(), playListDaoProvider.get());
  }

  public static VideoRepository_Factory create(Provider<LocalVideoService> localVideoServiceProvider,
      Provider<VideoInfoDao> videoInfoDaoProvider, Provider<PlayListDao> playListDaoProvider) {
    return new VideoRepository_Factory(localVideoServiceProvider, videoInfoDaoProvider, playListDaoProvider);
  }

  /**
   * Unlike the module provider methods, this performs no null check; whatever is passed goes
   * straight to the constructor.
   */
  public static VideoRepository newInstance(LocalVideoService localVideoService,
      VideoInfoDao videoInfoDao, PlayListDao playListDao) {
    return new VideoRepository(localVideoService, videoInfoDao, playListDao);
  }
}
