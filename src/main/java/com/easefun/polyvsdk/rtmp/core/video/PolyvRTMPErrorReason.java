/*
 * Lists the integer error codes reported for camera and push failures, wraps one code in an
 * immutable object, and translates two kinds of internal result codes into these reasons. The
 * IntDef is kept only in source: lint can reject unknown ints, but there is no runtime check, and
 * the constructor accepts any int. The two converters are package-private, so only this package
 * maps raw codes. Both converters treat unknown input as a specific failure instead of rejecting
 * it.
 */
package com.easefun.polyvsdk.rtmp.core.video;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PolyvRTMPErrorReason {

    @IntDef({NOT_CAMERA, NETWORK_DENIED, GET_NGB_PUSH_URL_EMPTY, CAMERA_NOT_SUPPORT, CAMERA_DISABLED,
            CAMERA_OPEN_FAILED, AUDIO_TYPE_ERROR, VIDEO_TYPE_ERROR, VIDEO_CONFIGURATION_ERROR,
            AUDIO_CONFIGURATION_ERROR, CAMERA_ERROR, AUDIO_ERROR, AUDIO_AEC_ERROR, SDK_VERSION_ERROR,
            NOT_LOGIN, RELOGIN_FAIL, PARAM_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorReason {
    }

    /**
     * 没有摄像头
     */
    public static final int NOT_CAMERA = 10001;
    /**
     * 网络无权限
     */
    public static final int NETWORK_DENIED = 10002;
    /**
     * 获取推流地址失败
     */
    public static final int GET_NGB_PUSH_URL_EMPTY = 10003;
    /**
     * 不支持此摄像头
     */
    public static final int CAMERA_NOT_SUPPORT = 10004;
    /**
     * 无访问摄像头的权限
     */
    public static final int CAMERA_DISABLED = 10005;
    /**
     * 打开摄像头失败
     */
    public static final int CAMERA_OPEN_FAILED = 10006;
    /**
     * 音频类型错误
     */
    public static final int AUDIO_TYPE_ERROR = 10008;
    /**
     * 视频类型错误
     */
    public static final int VIDEO_TYPE_ERROR = 10007;
    /**
     * 视频参数错误
     */
    public static final int VIDEO_CONFIGURATION_ERROR = 10009;
    /**
     * 音频参数错误
     */
    public static final int AUDIO_CONFIGURATION_ERROR = 10010;
    /**
     * 摄像头错误
     */
    public static final int CAMERA_ERROR = 10011;
    /**
     * 音频错误
     */
    public static final int AUDIO_ERROR = 10012;
    /**
     * 音频配置错误
     */
    public static final int AUDIO_AEC_ERROR = 10013;
    /**
     * sdk版本过低
     */
    public static final int SDK_VERSION_ERROR = 10014;
    /**
     * 未登录
     */
    public static final int NOT_LOGIN = 10015;
    /**
     * 本地重新登录失败
     */
    public static final int RELOGIN_FAIL = 10016;
    /**
     * 参数错误
     */
    public static final int PARAM_ERROR = 10017;


    /**
     * Set once in the constructor and never changed afterwards.
     */
    private final int type;

    public PolyvRTMPErrorReason(int code) {
        type = code;
    }

    public int getType() {
        return type;
    }

    /**
     * 将摄像头检测结果码转换为错误原因
     */
    static int cameraOpenFailErrorCodeToPolyvRTMPErrorReason(int checkDeviceCode) {
        // Maps camera check results 1 to 4 onto camera reasons. For example, 3 yields
        // CAMERA_DISABLED (10005) and 1 yields CAMERA_NOT_SUPPORT (10004).
        switch (checkDeviceCode) {
            case 1:
                return CAMERA_NOT_SUPPORT;
            case 2:
                return NOT_CAMERA;
            case 3:
                return CAMERA_DISABLED;
            case 4:
                return CAMERA_OPEN_FAILED;
            // Any other code, including 0 or a negative, falls back to CAMERA_OPEN_FAILED (10006),
            // the same reason as code 4.
            default:
                return CAMERA_OPEN_FAILED;
        }
    }

    /**
     * 将推流启动错误码转换为错误原因
     */
    static int livingStartErrorCodeToPolyvRTMPErrorReason(int mErrorCode) {
        // Maps push start codes 1 to 8 one to one, comparing values rather than the order in which
        // the constants are declared. For example, 2 yields AUDIO_TYPE_ERROR (10008) and 1 yields
        // VIDEO_TYPE_ERROR (10007).
        switch (mErrorCode) {
            case 1:
                return VIDEO_TYPE_ERROR;
            case 2:
                return AUDIO_TYPE_ERROR;
            case 3:
                return VIDEO_CONFIGURATION_ERROR;
            case 4:
                return AUDIO_CONFIGURATION_ERROR;
            case 5:
                return CAMERA_ERROR;
            case 6:
                return AUDIO_ERROR;
            case 7:
                return AUDIO_AEC_ERROR;
            case 8:
                return SDK_VERSION_ERROR;
            // Unknown codes, such as 0 or 9, fall back to CAMERA_ERROR (10011), the same reason as
            // code 5.
            default:
                return CAMERA_ERROR;
        }
    }

}
