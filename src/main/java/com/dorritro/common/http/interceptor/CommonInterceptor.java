/*
 * Gives OkHttp a fixed, shared interceptor whose behaviour can be swapped at runtime. Requests are
 * delegated to the current inner interceptor, or pass straight through when none is set.
 */
package com.dorritro.common.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CommonInterceptor implements Interceptor {
    private Interceptor innerInterceptor;

    private CommonInterceptor() {

    }

    private static class Singleton {
        public static CommonInterceptor INSTANCE = new CommonInterceptor();
    }

    public static CommonInterceptor getDefault() {
        return Singleton.INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Reading the field once means the null check and the call use the same reference, even if
        // setInterceptor runs in between.
        Interceptor innerInterceptor = this.innerInterceptor;
        if (null == innerInterceptor) {
            return chain.proceed(chain.request());
        }
        return innerInterceptor.intercept(chain);
    }

    /**
     * Passing null restores plain pass-through.
     */
    public void setInterceptor(Interceptor interceptor) {
        this.innerInterceptor = interceptor;
    }
}
