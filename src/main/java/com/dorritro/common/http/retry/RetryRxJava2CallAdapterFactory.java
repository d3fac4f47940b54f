package com.dorritro.common.http.retry;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Wraps another call adapter factory (the RxJava2 one): an API method marked @Retry gets its
 * Observable retried by HttpRetryHandler up to the given count; other methods are left as the
 * wrapped factory adapts them.
 */
public class RetryRxJava2CallAdapterFactory extends CallAdapter.Factory {

    private final CallAdapter.Factory mOriginFactory;

    private RetryRxJava2CallAdapterFactory(CallAdapter.Factory originFactory) {
        mOriginFactory = originFactory;
    }

    public static RetryRxJava2CallAdapterFactory create(CallAdapter.Factory originFactory) {
        return new RetryRxJava2CallAdapterFactory(originFactory);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> adapter = mOriginFactory.get(returnType, annotations, retrofit);
        if (adapter == null) {
            return null;
        }
        for (Annotation annotation : annotations) {
            if (annotation instanceof Retry) {
                return new RetryCallAdapter<>(adapter, ((Retry) annotation).retryCount());
            }
        }
        return adapter;
    }

    private static class RetryCallAdapter<R, T> implements CallAdapter<R, Object> {
        private final CallAdapter<R, T> mAdapter;
        private final int mRetryCount;

        RetryCallAdapter(CallAdapter<R, T> adapter, int retryCount) {
            mAdapter = adapter;
            mRetryCount = retryCount;
        }

        @Override
        public Type responseType() {
            return mAdapter.responseType();
        }

        /**
         * Each call gets its own handler, so each call has the whole retry count.
         */
        @Override
        public Object adapt(Call<R> call) {
            Object adapted = mAdapter.adapt(call);
            if (adapted instanceof Observable) {
                return ((Observable<?>) adapted).retryWhen(new HttpRetryHandler(mRetryCount));
            }
            return adapted;
        }
    }
}
