/*
 * Downloads a URL to a file and emits the saved absolute path through an RxJava Observable. The
 * download overloads fill in a default save path and base URL, then all reach the four-argument
 * form. That form builds a Retrofit DownloadApi on a fresh OkHttp client and streams the body to
 * disk inside flatMap, on the io scheduler. All clients share one lazily created disk cache.
 */
package com.dorritro.common.http.download;

import android.net.Uri;

import com.dorritro.common.http.HttpManager;
import com.dorritro.common.http.progress.ProgressInterceptor;
import com.dorritro.common.http.progress.ProgressListener;
import com.dorritro.common.mLog.MLog;
import com.dorritro.common.util.BasicConfig;
import com.dorritro.common.util.FileIOUtils;
import com.dorritro.common.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public class HttpDownload {
    private static final String TAG = "HttpDownload";
    private static final String DOWNLOAD_BASE_URL = "https://download-mock.example";
    /**
     * 40 × 1024 × 1024 = 41,943,040 bytes of disk cache.
     */
    private static final long DOWNLOAD_CACHE_SIZE = 40 * 1024 * 1024;

    private Cache mDownloadCache;

    /**
     * The holder class is loaded only on the first instance() call, which builds the singleton
     * lazily and thread-safely.
     */
    private static class SingletonHolder {
        private static final HttpDownload INSTANCE = new HttpDownload();
    }

    public static HttpDownload instance() {
        return SingletonHolder.INSTANCE;
    }

    public Observable<String> download(String url) {
        return download(url, (ProgressListener) null);
    }

    public Observable<String> download(final String url, String savePath) {
        return download(url, savePath, null);
    }

    public Observable<String> download(final String url, final ProgressListener listener) {
        // The file name comes from the parsed URL and is placed in the configured download
        // directory.
        final String savePath = BasicConfig.getInstance().getDownloadDir().getAbsolutePath() + File.separator +
                FileUtils.getFileName(Uri.parse(url));
        return download(url, savePath, listener);
    }

    public Observable<String> download(final String url, final String savePath, final ProgressListener listener) {
        // Retrofit resolves each @Url against the base URL, so an absolute download URL replaces
        // the default base.
        return HttpDownload.this.download(DOWNLOAD_BASE_URL, url, savePath, listener);
    }

    public Observable<String> download(final String baseUrl, final String url, final String savePath, final ProgressListener listener) {
        // Every call builds its own client and service, so each download gets its own progress
        // listener.
        return getDownloadApi(baseUrl, listener)
                .download(url)
                .flatMap(new Function<Response<ResponseBody>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Response<ResponseBody> response) throws Exception {
                        final File file = new File(savePath);
                        // A non-2xx status skips writing and ends the stream with an error that
                        // carries the response.
                        if (response.isSuccessful()) {
                            boolean isSuccess;
                            try {
                                isSuccess = FileIOUtils.writeFileFromISThrowsException(file, response.body().byteStream(), false);
                            } catch (Throwable e) {
                                // A write failure becomes an Observable error rather than a thrown
                                // exception, so subscribers receive it in onError.
                                return Observable.error(new IllegalStateException("download error! write to file error! url:" + url + " savePath:" + savePath + ", " + e));
                            }
                            if (isSuccess) {
                                MLog.debug(TAG, "download complete. url:" + url + " saved to " + savePath);
                                // On success the stream emits one value, the absolute path of the
                                // written file.
                                return Observable.just(file.getAbsolutePath());
                            } else {
                                return Observable.error(new IllegalStateException("download error! write to file error! url:" + url + " savePath:" + savePath));
                            }
                        } else {
                            return Observable.error(new IllegalStateException("download failed. " + response));
                        }
                    }
                }).subscribeOn(Schedulers.io());
    }

    private DownloadApi getDownloadApi(String baseUrl, ProgressListener listener) {
        // The cache is created on first use and reused by every client built here. The null check
        // is synchronized.
        synchronized (this) {
            if (mDownloadCache == null) {
                mDownloadCache = new Cache(new File(BasicConfig.getInstance().getDownloadDir(), "cache"), DOWNLOAD_CACHE_SIZE);
            }
        }
        // Starting from the default client keeps its shared settings. Downloads then get the
        // shared cache, 20-second timeouts and retries on connection failure.
        OkHttpClient.Builder builder = HttpManager.instance().defaultOkHttpClient().newBuilder()
                .cache(mDownloadCache)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        // The progress interceptor is added only when a listener is given, so plain downloads skip
        // the wrapping.
        if (listener != null) {
            builder.addInterceptor(new ProgressInterceptor(listener));
        }

        Retrofit retrofit = HttpManager.instance().newRetrofit(baseUrl, builder.build());
        return retrofit.create(DownloadApi.class);
    }
}
