/*
 * Supplies a VideoInfoDao to Dagger. Each get() first resolves an AppDatabase from the injected
 * provider, then hands it to DatabaseModule.provideVideoInfoDao. The factory keeps no result, so
 * whether callers share one DAO depends on the provider and the module.
 */
package com.dorritro.client.di;

import com.dorritro.client.db.AppDatabase;
import com.dorritro.client.db.dao.VideoInfoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideVideoInfoDaoFactory implements Factory<VideoInfoDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideVideoInfoDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public VideoInfoDao get() {
    // The database is resolved before the module method runs, so any failure while building it
    // surfaces from this call.
    return provideVideoInfoDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideVideoInfoDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideVideoInfoDaoFactory(module, appDatabaseProvider);
  }

  public static VideoInfoDao provideVideoInfoDao(DatabaseModule instance, AppDatabase appDatabase) {
    // A null DAO from the module is rejected with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoInfoDao(appDatabase));
  }
}
