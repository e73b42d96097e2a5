/*
 * Registered on the app's OkHttpClient, it writes two debug lines per call under the tag HTTP: one
 * before the call goes down the chain and one when the reply returns.
 */
package com.nortatia.educationlive.utils.systemUtils.retrofit;

import com.nortatia.educationlive.utils.systemUtils.L;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and url, and the reply's status and time taken.
 */
public class MyHttpLoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        L.d("HTTP", "--> " + request.method() + " " + request.url());
        // The time covers the rest of the chain, network included; an IOException thrown here
        // skips the second line.
        Response response = chain.proceed(request);
        L.d("HTTP", "<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
        return response;
    }
}
