package com.nortatia.educationlive.utils.systemUtils.retrofit;

import com.nortatia.educationlive.utils.systemUtils.L;
import com.nortatia.educationlive.utils.systemUtils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request: the reply goes to onSuccess. By default a failure is logged and the user
 * is told the network failed; override onError to handle it instead.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        L.e("BaseObserver", "request failed: " + e);
        // The message is shown to the user in Chinese: the network connection failed, try again
        // later.
        ToastUtils.show("网络连接失败，请稍后重试");
    }

    @Override
    public void onComplete() {
    }
}
