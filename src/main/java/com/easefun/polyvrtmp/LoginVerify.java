/*
 * Deprecated static login-verification entry points that forward the serial number, password and
 * failure callback, and the publish-name lookup, to PolyvRTMPLoginVerify.
 */
package com.easefun.polyvrtmp;

import com.easefun.polyvsdk.rtmp.core.login.PolyvRTMPLoginVerify;

/**
 * 验证类，用于用户信息验证
 */
@Deprecated
public class LoginVerify {

    @Deprecated
    public static boolean verify(final String serialNumber, final String password, final LoginFailCallback callback){
        PolyvRTMPLoginVerify.verify(serialNumber, password, callback);
        // The result of the delegated verification is not read here; this method returns false in
        // every case.
        return false;
    }

    /**
     * 获取推送名称
     *
     * @return 推送名称
     */
    @Deprecated
    public static String getPublishName() {
        return PolyvRTMPLoginVerify.getPublishName();
    }

    @Deprecated
    public static PublishClient getClient(){
        return null;
    }
}
