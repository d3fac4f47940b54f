package com.dorritro.client.di

import com.dorritro.client.core.localvideo.LocalVideoService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {

    @Provides
    @Singleton
    fun provideLocalVideoService(): LocalVideoService {
        return LocalVideoService()
    }

}
