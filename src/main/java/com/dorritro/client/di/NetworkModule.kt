/*
 * Hilt module that creates one app-wide SystemService client from the shared HttpManager, pointed
 * at the UriProvider.HOME_HOST_DEV host.
 */
package com.dorritro.client.di

import com.dorritro.client.api.SystemService
import com.dorritro.common.http.HttpManager
import com.dorritro.core.config.uri.UriProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    @Provides
    @Singleton
    fun provideSystemService(): SystemService {
        return HttpManager.instance().getApi(UriProvider.HOME_HOST_DEV, SystemService::class.java)
    }
}
