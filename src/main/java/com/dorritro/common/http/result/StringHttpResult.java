/*
 * Turns a Retrofit response into its body text before calling the subclass. Non-success statuses
 * become HttpException errors.
 */
package com.dorritro.common.http.result;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class StringHttpResult extends HttpResult<Response<ResponseBody>> {

    @Override
    public final void onResponse(Response<ResponseBody> response) {
        try {
            if (response.isSuccessful()) {
                // A successful response without a body is delivered as an empty string.
                if (null == response.body()) {
                    onResponse("", response);
                } else {
                    onResponse(response.body().string(), response);
                }
            } else {
                onError(new HttpException(response));
            }
        } catch (Throwable throwable) {
            // This also catches exceptions thrown by the subclass's onResponse and sends them to
            // onError.
            onError(throwable);
        }
    }

    public abstract void onResponse(String json, Response<ResponseBody> response);
}
