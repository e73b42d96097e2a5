package com.easefun.polyvrtmp;

import com.easefun.polyvsdk.rtmp.core.login.IPolyvRTMPLoginListener;

/**
 * 登录验证失败回调
 *
 */
@Deprecated
public interface LoginFailCallback extends IPolyvRTMPLoginListener{
    /**
     * Codes passed to fail(int). Each of the four errors has its own value, so callers can switch
     * on them.
     */
    int RETURNPARAMETER_ERROR =1; //返回参数错误
    int NAMEORPASSWOED_ERROR = 2;//用户名或密码错误
    int NETWORK_ERROR = 3;  //网络错误
    int STATUS_ERROR = 4;   //状态错误
    /**
     * 错误回调
     * @param type RETURNPARAMETER_ERROR 返回参数错误
     *             NAMEORPASSWOED_ERROR 用户名或密码错误
     *             NETWORK_ERROR 网络错误
     *             STATUS_ERROR 状态错误
     */
    @Deprecated
    void fail(int type);
}
