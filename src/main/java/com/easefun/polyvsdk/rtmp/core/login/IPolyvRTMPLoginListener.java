package com.easefun.polyvsdk.rtmp.core.login;

import android.support.annotation.MainThread;

/**
 * 登录验证回调
 */
public interface IPolyvRTMPLoginListener {

    /**
     * 验证成功
     *
     * @param preview_nickname_avatar preview、nickname和avatar
     */
    @MainThread
    void onSuccess(final String[] preview_nickname_avatar);

    /**
     * 验证失败
     *
     * @param errorReason 失败原因
     */
    @MainThread
    void onError(final PolyvRTMPLoginErrorReason errorReason);
}
