/*
 * Builds the OkHttp client and Retrofit setup used for network calls. Each HttpManager configures
 * its own client from a timeout and a retry flag, adds debug logging and the common interceptor,
 * and attaches one HTTP cache shared by all instances. instance() returns the default manager. The
 * newRetrofit and getApi methods build Retrofit objects and service proxies on top of that client.
 */
package com.dorritro.common.http;

import com.google.gson.Gson;
import com.dorritro.common.http.interceptor.AuthInterceptor;
import com.dorritro.common.http.interceptor.CommonInterceptor;
import com.dorritro.common.http.retry.RetryRxJava2CallAdapterFactory;
import com.dorritro.common.mLog.MLog;
import com.dorritro.common.util.BasicConfig;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络模块总管理
 */
public class HttpManager {
    private static final String TAG = "HttpManager";

    private static final String BASE_URL = "https://mock-server.example";

    private static final int DEFAULT_TIMEOUT = 60;

    /**
     * The holder class gives lazy, thread-safe creation: INSTANCE is built when the holder is
     * first loaded, on the first instance() call.
     */
    public static HttpManager instance(){
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder{
        private final static HttpManager INSTANCE = new HttpManager();
    }

    private OkHttpClient mOkHttpClient;

    private Retrofit mRetrofit;

    /**
     * 15 * 1024 * 1024 = 15,728,640 bytes.
     */
    private static final long HTTP_CACHE_SIZE = 15 * 1024 * 1024;

    private static Cache sCache;

    /**
     * Static and synchronized, so every instance, including those made with the public
     * constructor, uses one Cache object.
     */
    private static synchronized Cache sharedCache() {
        if (sCache == null) {
            sCache = new Cache(new File(BasicConfig.getInstance().getHttpDir(), "cache"), HTTP_CACHE_SIZE);
        }
        return sCache;
    }

    public HttpManager(int timeout, boolean eabledRetry) {
        configHttpClient(timeout, eabledRetry);
    }

    private HttpManager(){
        configHttpClient(DEFAULT_TIMEOUT, true);
    }

    private void configHttpClient(int timeout, boolean eabledRetry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(eabledRetry);

        if (BasicConfig.getInstance().isDebuggable()) {
            // Added before the common interceptor, so it logs each request before that interceptor
            // runs. BODY level logs headers and bodies, and only in debuggable builds.
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    MLog.debug("HTTP-LOG", message);
                }
            });
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(httpLoggingInterceptor);
        }

        CommonInterceptor commonInterceptor = CommonInterceptor.getDefault();
        commonInterceptor.setInterceptor(AuthInterceptor.getDefault());
        builder.addInterceptor(commonInterceptor);

        builder.cache(sharedCache());
        mOkHttpClient = builder.build();
        // Must run after mOkHttpClient is assigned, because this overload builds on that field.
        // The default Retrofit uses BASE_URL.
        mRetrofit = newRetrofit(BASE_URL);
    }

    public OkHttpClient defaultOkHttpClient(){
        return mOkHttpClient;
    }

    public Retrofit defaultRetrofit(){
        return mRetrofit;
    }

    public Retrofit newRetrofit(String baseUrl){
        return newRetrofit(baseUrl, new Gson());
    }

    public Retrofit newRetrofit(String baseUrl, Gson gson){
        return newRetrofit(baseUrl, gson, mOkHttpClient);
    }

    public Retrofit newRetrofit(String baseUrl, OkHttpClient okHttpClient){
        return newRetrofit(baseUrl, new Gson(), okHttpClient);
    }

    /**
     * Each call builds a new Retrofit and wraps the RxJava2 call adapter in
     * RetryRxJava2CallAdapterFactory. Overloads that take no Gson pass a fresh default one.
     */
    public Retrofit newRetrofit(String baseUrl, Gson gson, OkHttpClient okHttpClient){
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RetryRxJava2CallAdapterFactory.create(RxJava2CallAdapterFactory.create()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public <T> T getApi(Class<T> service){
        return defaultRetrofit().create(service);
    }

    /**
     * Builds a fresh Retrofit on every call; only the OkHttp client and its cache are shared.
     */
    public <T> T getApi(String baseUrl, Class<T> service){
        return newRetrofit(baseUrl).create(service);
    }

    public <T> T getApi(String baseUrl, Class<T> service, Gson gson){
        return newRetrofit(baseUrl, gson).create(service);
    }
}
