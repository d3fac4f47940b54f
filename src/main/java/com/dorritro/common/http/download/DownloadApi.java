/*
 * Retrofit service for file downloads.
 */
package com.dorritro.common.http.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
    @Streaming
    @GET
    Observable<Response<ResponseBody>> download(@Url String url);
}
