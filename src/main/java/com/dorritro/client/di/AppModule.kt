/*
 * Hilt module that puts one LocalVideoService, built with its no-argument constructor, into the
 * app-wide component.
 */
package com.dorritro.client.di

import com.dorritro.client.core.localvideo.LocalVideoService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Provides
    @Singleton
    fun provideLocalVideoService(): LocalVideoService {
        return LocalVideoService()
    }

}
