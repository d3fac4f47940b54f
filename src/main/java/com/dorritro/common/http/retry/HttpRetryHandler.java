/*
 * retryWhen handler that resubscribes after I/O errors or HttpExceptions, with exponential delays
 * until a maximum count is reached. Other errors, and any error after the budget runs out, are
 * passed on unchanged.
 */
package com.dorritro.common.http.retry;

import com.dorritro.common.mLog.MLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

public class HttpRetryHandler implements Function<Observable<Throwable>, ObservableSource<?>> {
    private static final String TAG = "HttpRetryHandler";

    /**
     * Never reset, so one handler instance has a single retry budget across all its
     * resubscriptions. A fresh handler is needed for each request.
     */
    private int retryCount;
    private int maxRetryCount;

    public HttpRetryHandler(int maxRetryCount) {
        this.retryCount = 0;
        this.maxRetryCount = maxRetryCount;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
        return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                // Only IOException and HttpException qualify. Any other error type fails at once,
                // even with retries left.
                if (retryCount < maxRetryCount && (throwable instanceof IOException || (throwable instanceof HttpException && ((HttpException) throwable).code() != 200))) {
                    retryCount++;
                    MLog.info(TAG, "retry " + retryCount + "/" + maxRetryCount + ", " + throwable);
                    // The delay is 2^retryCount seconds, so three retries wait 2, 4 and 8 seconds.
                    // The timer's emission triggers the resubscribe.
                    return Observable.timer((long) Math.pow(2, retryCount), TimeUnit.SECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
