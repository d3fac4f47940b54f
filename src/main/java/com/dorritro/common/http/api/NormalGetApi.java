/*
 * Declares a Retrofit service in which every call takes its target address through @Url, so one
 * interface can reach any endpoint. Each method returns an RxJava Observable of the raw response
 * body, and the caller parses it.
 */
package com.dorritro.common.http.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface NormalGetApi {
    @GET
    Observable<ResponseBody> get(@Url String url);

    @GET
    Observable<ResponseBody> get(@Url String url, @QueryMap Map<String, String> param);

    @POST
    Observable<ResponseBody> post(@Url String url, @Body RequestBody body);

    @PUT
    Observable<ResponseBody> put(@Url String url, @Body RequestBody body);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<ResponseBody> delete(@Url String url, @Body RequestBody body);
}
