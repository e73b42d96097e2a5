package com.easefun.polyvsdk.rtmp.core.login;

import com.easefun.polyvsdk.rtmp.core.vo.PolyvPublishVO;

/**
 * Stand-in for the streaming SDK's login task callback (the SDK is not served).
 */
interface LoginVerifyCallback {
    void onSuccess(PolyvPublishVO vo);

    void onError(PolyvRTMPLoginErrorReason reason);
}
