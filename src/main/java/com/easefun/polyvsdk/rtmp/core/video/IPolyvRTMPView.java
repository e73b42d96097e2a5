package com.easefun.polyvsdk.rtmp.core.video;

import android.support.annotation.NonNull;
import android.view.View;

import com.easefun.polyvrtmp.PublishClient;

/**
 * Public contract for the streaming preview view. Methods marked deprecated remain only so older
 * callers still compile.
 */
public interface IPolyvRTMPView {

    /**
     * 这些参数定义已经不用
     */
    @Deprecated
    public void setVbitrate_kbps(int vbitrate_kbps);

    @Deprecated
    public void setVWIDTH(int VWIDTH);

    @Deprecated
    public void setVFPS(int vfps);

    @Deprecated
    public void setVGOP(int vgop);

    @Deprecated
    public void setClient(PublishClient client);

    /**
     * Opens the camera with a definition ({@link PolyvRTMPDefinition}) and a screen orientation
     * ({@link PolyvRTMPOrientation}).
     */
    public void setConfiguration(int definition, int orientation);

    @Deprecated
    public int getVbitrate_kbps();

    /**
     * Width, height, frame rate and GOP getters stay live even though their setters are
     * deprecated.
     */
    public int getVWIDTH();

    public int getVHEIGHT();

    public int getVFPS();

    public int getVGOP();

    /**
     * 获取当前推流速度
     *
     * @return
     */
    public int getVbitrateKBPS();

    /**
     * 是否开启后置摄像头
     *
     * @param backCamera true 后置 ，false 前置
     */
    public void setDefaultCamera(boolean backCamera);

    /**
     * 是否为后置摄像头，前置为false
     *
     * @return true 后置 ，false 前置
     */
    public boolean isBackCamera();

    /**
     * 切换前后摄像头，如果前置切换为后置，后置切换为前置
     */
    public void toggleFrontBackCamera();

    /**
     * Differs from toggleFrontBackCamera only by name here; the interface does not state how the
     * two behave differently.
     */
    public void switchCamera();

    public void switchEffect();

    /**
     * 捕捉视频中的图片
     */
    @Deprecated
    public void capture();

    @Deprecated
    public void capture(String path);

    /**
     * 同{@link #capture(String, String, String, int)}，rtmp策略为{@link PolyvRTMPStrategy#DEFAULT}
     *
     * @param channelId
     * @param appId
     * @param appSecret
     */
    @Deprecated
    public void capture(@NonNull String channelId, @NonNull String appId, @NonNull String appSecret);

    /**
     * Starts the push of channelId, as beginLive does; the SESSION_ID strategy needs appId and
     * appSecret.
     */
    @Deprecated
    public void capture(@NonNull String channelId, @NonNull String appId, @NonNull String appSecret, int rtmpStrategy);

    /**
     * 销毁视频推流资源，置空所有内置对象
     * 必须在Activity生命周期onDestroy或页面销毁时调用
     */
    public void destroy();

    /**
     * 释放VideoView占用的显卡资源
     * 可以用于界面跳转预览与推流VideoView共存
     */
    public void dispose();

    /**
     * 设定视频推流过程中预览显示视频的画面缩放比例
     *
     * @param screenSize 画面缩放比例
     *                   0----AR_ASPECT_FIT_PARENT  自适应原视频缩放大小比例<br/>
     *                   1----AR_ASPECT_FILL_PARENT 充满父类缩放大小比例<br/>
     *                   2----AR_ASPECT_WRAP_CONTENT 将视频按照原始大小比例显示视频<br/>
     */
    public void setRenderScreenSize(@PolyvRTMPRenderScreenSize.AspectRatioType int screenSize);

    /**
     * 设置缓冲时显示的指示器视图
     *
     * @param bufferingIndicator 缓冲指示器视图
     */
    public void setPlayerBufferingIndicator(@NonNull View bufferingIndicator);

    /**
     * 获取推流过程识别id
     *
     * @return
     */
    public String getSessionId();

    /**
     * 同{@link #beginLive(String)} 见{@link PolyvRTMPStrategy}
     * rtmpStrategy应该选择{@link PolyvRTMPStrategy#SESSION_ID}
     * @param initStreamName 频道号
     * @param rtmpStrategy rtmp策略
     */
    void beginLive(@NonNull String initStreamName, int rtmpStrategy);
    /**
     * 如果要切换频道号，需要先调用{@link #dispose()}，然后重新{@link #beginLive}
     * @param initStreamName 频道号
     */
    void beginLive(@NonNull String initStreamName);
}
