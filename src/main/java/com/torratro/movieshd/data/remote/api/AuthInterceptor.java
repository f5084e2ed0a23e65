/*
 * Adds an api_key query parameter to the URL of every request passing through it, then hands the
 * rebuilt request on down the OkHttp chain, so service methods never declare the key.
 */
package com.torratro.movieshd.data.remote.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original=chain.request();
        HttpUrl url=original.url().newBuilder().addQueryParameter("api_key","YOUR_API_KEY").build();
        Request.Builder requestBuilder=original.newBuilder().url(url);
        Request request=requestBuilder.build();
        return chain.proceed(request);
    }
}
