package com.easefun.polyvsdk.rtmp.core.video;

import com.easefun.polyvsdk.rtmp.core.video.listener.IPolyvRTMPOnCallbackSessionIdListener;
import com.easefun.polyvsdk.rtmp.core.video.listener.IPolyvRTMPOnCameraChangeListener;
import com.easefun.polyvsdk.rtmp.core.video.listener.IPolyvRTMPOnDisconnectionListener;
import com.easefun.polyvsdk.rtmp.core.video.listener.IPolyvRTMPOnErrorListener;
import com.easefun.polyvsdk.rtmp.core.video.listener.IPolyvRTMPOnLivingStartSuccessListener;
import com.easefun.polyvsdk.rtmp.core.video.listener.IPolyvRTMPOnOpenCameraSuccessListener;
import com.easefun.polyvsdk.rtmp.core.video.listener.IPolyvRTMPOnPreparedListener;
import com.easefun.polyvsdk.rtmp.core.video.listener.IPolyvRTMPOnPublishFailListener;
import com.easefun.polyvsdk.rtmp.core.video.listener.IPolyvRTMPOnTakePictureListener;

/**
 * 监听器事件
 */
public interface IPolyvRTMPViewListenerEvent {

    /**
     * 设置打开摄像头成功监听器
     * @param onOpenCameraSuccessListener
     */
    public void setOnOpenCameraSuccessListener(IPolyvRTMPOnOpenCameraSuccessListener onOpenCameraSuccessListener);

    /**
     * 设置控制摄像头户输出视频的切换监听器
     * @param onCameraChangeListener
     */
    public void setOnCameraChangeListener(IPolyvRTMPOnCameraChangeListener onCameraChangeListener);

    /**
     * 设置开始推流成功监听器
     * @param onLivingStartSuccessListener
     */
    public void setOnLivingStartSuccessListener(IPolyvRTMPOnLivingStartSuccessListener onLivingStartSuccessListener);

    /**
     * 设置手动点击截图监听器
     * @param onTakePictureListener
     */
    public void setOnTakePictureListener(IPolyvRTMPOnTakePictureListener onTakePictureListener);

    /**
     * 设置视频推流断开连接监听器
     * @param onDisconnectionListener
     */
    public void setOnDisconnectionListener(IPolyvRTMPOnDisconnectionListener onDisconnectionListener);

    /**
     * 设置视频资源处理器初始化完成监听器
     *
     * @param preparedListener 视频资源处理器初始化完成监听器
     */
    public void setOnPreparedListener(IPolyvRTMPOnPreparedListener preparedListener);

    /**
     * 设置错误监听器
     *
     * @param onErrorListener 错误监听器
     */
    public void setOnErrorListener(IPolyvRTMPOnErrorListener onErrorListener);

    /**
     * 获取推流过程中的session id监听器
     *
     * @param onCallbackSessionIdListener 回调session id监听器
     */
    public void setOnCallbackSessionIdListener(IPolyvRTMPOnCallbackSessionIdListener onCallbackSessionIdListener);

    /**
     * 设置推流出错监听器
     * @param onPublishFailListener
     */
    public void setOnPublishFailListener(IPolyvRTMPOnPublishFailListener onPublishFailListener);
}
