package com.nortatia.educationlive.utils.systemUtils.retrofit;

/**
 * Receives the parsed reply of a request; it is not told of failures.
 */
public interface GetJsonIbject<T> {

    /**
     * Called with the reply only when the request succeeded.
     */
    void getJSonIbject(T t);
}
