package com.nortatia.educationlive.utils.systemUtils.retrofit;

/**
 * Receives the parsed reply of a request, or onErrorCallBack when the request failed.
 */
public interface GetJsonObject<T> {

    void getJSonIbject(T t);

    /**
     * Called instead of getJSonIbject when the request failed.
     */
    void onErrorCallBack();
}
