/*
 * Gives Hilt the Room database and its two DAOs for the app-wide component. Both DAOs are taken
 * from the shared database rather than built on their own.
 */
package com.dorritro.client.di

import android.content.Context
import com.dorritro.client.db.AppDatabase
import com.dorritro.client.db.dao.PlayListDao
import com.dorritro.client.db.dao.VideoInfoDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    @Provides
    @Singleton
    fun provideAppDatabase(
        @ApplicationContext context: Context
    ): AppDatabase {
        // getInstance keeps its own singleton as well, so injected and directly fetched databases
        // are the same object.
        return AppDatabase.getInstance(context)
    }

    @Provides
    fun provideVideoInfoDao(appDatabase: AppDatabase): VideoInfoDao {
        return appDatabase.videoInfoDao()
    }

    @Provides
    fun providePlayListDao(appDatabase: AppDatabase): PlayListDao {
        return appDatabase.playListDao()
    }
}
