/*
 * Adds an "Authorization: Bearer <token>" header to each outgoing request once a token has been
 * set. One shared instance holds the token.
 */
package com.dorritro.common.http.interceptor;

import com.dorritro.common.util.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    private String authToken;

    private AuthInterceptor() {

    }

    private static class Singleton {
        public static AuthInterceptor INSTANCE = new AuthInterceptor();
    }

    public static AuthInterceptor getDefault() {
        return Singleton.INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A null or empty token leaves the request unchanged.
        if (!StringUtils.isEmptyString(authToken)) {
            Request authRequest = chain.request().newBuilder()
                    .header("Authorization", "Bearer " + authToken)
                    .build();
            return chain.proceed(authRequest);
        }
        return chain.proceed(chain.request());
    }

    /**
     * Takes effect for requests intercepted after this call. Passing null or an empty string turns
     * the header off.
     */
    public void setAccessToken(String token) {
        this.authToken = token;
    }
}
