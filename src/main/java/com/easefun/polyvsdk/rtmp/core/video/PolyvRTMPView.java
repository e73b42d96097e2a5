/*
 * Drives a camera live stream over RTMP from an Android view. setConfiguration picks a
 * QualityPreset and sets up the base view's camera, audio, packer and listeners, and it builds the
 * RtmpSender once the camera opens. beginLive or capture then reads the login publish info and
 * hands a PushStreamTask to a single-thread executor. That task may fetch a session id and may
 * swap in another push URL, then it connects the sender. The sender listener starts the base
 * pipeline on connect and steps the video bitrate up or down as network reports arrive.
 * setConfiguration has to run before beginLive, because the push task uses the sender it creates,
 * and dispose drops the executor and shared state.
 */
package com.easefun.polyvsdk.rtmp.core.video;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.easefun.polyvrtmp.PublishClient;
import com.easefun.polyvrtmp.audioaec.AudioAEC;
import com.easefun.polyvsdk.rtmp.core.login.IPolyvRTMPLoginListener;
import com.easefun.polyvsdk.rtmp.core.login.PolyvRTMPLoginErrorReason;
import com.easefun.polyvsdk.rtmp.core.login.PolyvRTMPLoginVerify;
import com.easefun.polyvsdk.rtmp.core.util.PolyvRTMPSDKUtil;
import com.easefun.polyvsdk.rtmp.core.vo.PolyvPublishVO;
import com.easefun.polyvsdk.rtmp.sopcast.camera.CameraData;
import com.easefun.polyvsdk.rtmp.sopcast.camera.CameraManager;
import com.easefun.polyvsdk.rtmp.sopcast.camera.CameraOpenListener;
import com.easefun.polyvsdk.rtmp.sopcast.configuration.AudioConfiguration;
import com.easefun.polyvsdk.rtmp.sopcast.configuration.CameraConfiguration;
import com.easefun.polyvsdk.rtmp.sopcast.configuration.VideoConfiguration;
import com.easefun.polyvsdk.rtmp.sopcast.stream.packer.Packer;
import com.easefun.polyvsdk.rtmp.sopcast.stream.packer.rtmp.DefaultPacker;
import com.easefun.polyvsdk.rtmp.sopcast.stream.sender.Sender;
import com.easefun.polyvsdk.rtmp.sopcast.stream.sender.rtmp.RtmpSender;
import com.easefun.polyvsdk.rtmp.sopcast.ui.CameraLivingBaseView.LivingStartListener;
import com.easefun.polyvsdk.rtmp.sopcast.audio.AudioDenoiseListener;
import com.easefun.polyvsdk.rtmp.sopcast.util.LiveLog;
import com.easefun.polyvsdk.rtmp.sopcast.video.TakePictureListener;
import com.easefun.polyvsdk.rtmp.sopcast.video.effect.BeautyEffect;
import com.easefun.polyvsdk.rtmp.sopcast.video.effect.Effect;
import com.easefun.polyvsdk.rtmp.sopcast.video.effect.NullEffect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 代码中开启推流的接口类实现
 */
public class PolyvRTMPView extends PolyvRTMPBaseView implements IPolyvRTMPView {

    private static final String TAG = PolyvRTMPView.class.getSimpleName();
    private Context context = null;
    /**
     * Created in init. Because it has a single thread, a PushStreamTask and a SessionIdTask never
     * run at the same time; they run one after another in the order they were submitted.
     */
    private ExecutorService executorService = null;
    /**
     * Handle of the latest PushStreamTask, kept so that startCapture and stop can cancel it or
     * wait for it.
     */
    private Future pushStreamFuture = null;
    /**
     * Handle of the latest SessionIdTask, cancelled or waited for in the same way before a new
     * request is submitted and on stop.
     */
    private Future pushSessionIdFuture = null;
    /**
     * Set by setConfiguration. The audio, camera and video settings come from it, and the bitrate
     * getters fall back to it while mVideoConfiguration has not yet been built.
     */
    private QualityPreset mDefinitionVO = null;
    private View playerBufferingView = null;
    private AudioAEC audioAEC = null;
    /**
     * Read only inside setConfiguration, so setDefaultCamera has an effect only when it is called
     * before that.
     */
    private CameraConfiguration.Facing facing = CameraConfiguration.Facing.BACK;
    /**
     * Credentials and stream name of the current push. capture and dispose reset it to null, and
     * PushStreamTask recreates it. Its session id is filled either before connecting or after the
     * living-start success.
     */
    private StreamInfo sessionVO = null;
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * created the view. setPlayerBufferingViewVisibility uses it to change the indicator from
     * worker threads.
     */
    private Handler handler = new Handler();
    /**
     * Bitrate the listener last asked for. It is seeded on connect and changes only when
     * super.setVideoBps returns true.
     */
    private int mCurrentBps;
    /**
     * Set true as soon as connect() is issued, not when the connection succeeds. The disconnect
     * and publish-fail callbacks set it back to false.
     */
    private boolean isRecording;
    private boolean isBeautyEffect;
    /**
     * Built in the camera-open callback from the real camera size, so it stays null until the
     * camera has opened. Until then getVGOP, getVWIDTH and getVHEIGHT return 0.
     */
    private VideoConfiguration mVideoConfiguration;
    /**
     * Created in the camera-open callback. PushStreamTask calls setUrl and connect on it without a
     * null check.
     */
    private RtmpSender mRtmpSender;
    // 根据网络状况调整视频码率
    private RtmpSender.OnSenderListener mSenderListener = new RtmpSender.OnSenderListener() {
        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnected() {
            // The base pipeline starts only after the sender reports a connection. The starting
            // bitrate is recorded here so later network reports adjust from it.
            start();
            mCurrentBps = getInitialBps();
        }

        @Override
        public void onDisConnected() {
            setPlayerBufferingViewVisibility(View.GONE);
            Log.e(TAG, "fail to live");
            // The stop override below also cancels, or waits for, any pending push and session-id
            // tasks.
            stop();
            isRecording = false;
            callOnDisconnectionListener();
        }

        @Override
        public void onPublishFail() {
            setPlayerBufferingViewVisibility(View.GONE);
            Log.e(TAG, "fail to publish stream");
            isRecording = false;
            callOnPublishFailListener();
        }

        @Override
        public void onNetGood() {
            // Raises the rate by 50 while the result stays at or under the maximum. With current
            // 800 and max 1000 the new value is 850. With current 980 the check 1030 <= 1000 fails
            // and nothing changes.
            if (mCurrentBps + 50 <= getMaxBps()) {
                LiveLog.d(TAG, "BPS_CHANGE good up 50");
                int newBps = mCurrentBps + 50;
                if (PolyvRTMPView.super.setVideoBps(newBps)) {
                    mCurrentBps = newBps;
                }
            } else {
                LiveLog.d(TAG, "BPS_CHANGE good good good");
            }
            LiveLog.d(TAG, "Current Bps: " + mCurrentBps);
        }

        @Override
        public void onNetBad() {
            // Lowers the rate by 100 only while the result stays at or above the minimum. With
            // current 450 and min 400 the check 350 >= 400 fails and the rate is left as it is.
            // Drops are therefore larger steps than rises.
            if (mCurrentBps - 100 >= getMinBps()) {
                LiveLog.d(TAG, "BPS_CHANGE bad down 100");
                int newBps = mCurrentBps - 100;
                if (PolyvRTMPView.super.setVideoBps(newBps)) {
                    mCurrentBps = newBps;
                }
            } else {
                LiveLog.d(TAG, "BPS_CHANGE bad down 100");
            }
            LiveLog.d(TAG, "Current Bps: " + mCurrentBps);
        }

        // These three getters prefer the built VideoConfiguration, fall back to the preset, and
        // return 0 when neither exists. With a 0 maximum the rise check in onNetGood fails for any
        // non-negative current rate.
        private int getInitialBps() {
            if (mVideoConfiguration != null) {
                return mVideoConfiguration.bps;
            }
            if (mDefinitionVO != null) {
                return mDefinitionVO.getVideoBitrate();
            }
            return 0;
        }

        private int getMaxBps() {
            if (mVideoConfiguration != null) {
                return mVideoConfiguration.maxBps;
            }
            if (mDefinitionVO != null) {
                return mDefinitionVO.getMaxVideoBitrate();
            }
            return 0;
        }

        private int getMinBps() {
            if (mVideoConfiguration != null) {
                return mVideoConfiguration.minBps;
            }
            if (mDefinitionVO != null) {
                return mDefinitionVO.getMinVideoBitrate();
            }
            return 0;
        }
    };

    public PolyvRTMPView(Context context) {
        this(context, null);
    }

    public PolyvRTMPView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates the inner CameraLivingView, adds it as a child and passes it to init as the control
     * the base view drives. The other two constructors chain here, so each one ends with the same
     * child and executor.
     */
    public PolyvRTMPView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 增加自定义的view
        CameraLivingView cameraLivingView = new CameraLivingView(context, attrs, defStyleAttr);
        cameraLivingView.init();
        addView(cameraLivingView);
        init(context, cameraLivingView);
    }

    private GestureDetector mGestureDetector;

    public class FlingListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Only tests the fling: in each direction, horizontal travel over 100 pixels with
            // horizontal speed over 200. The superclass result is returned in every case.
            if (e1.getX() - e2.getX() > 100.0F
                    && Math.abs(velocityX) > 200.0F) {

            } else if (e2.getX() - e1.getX() > 100.0F
                    && Math.abs(velocityX) > 200.0F) {
                // Fling right
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    /**
     * Wires the control into the base view and creates the executor, the echo-cancel object and
     * both effect instances. setConfiguration, startCapture and switchEffect use these without
     * null checks, so this must run first, as the constructor ensures.
     */
    public void init(Context context, CameraLivingControl polyvCameraLivingView) {
        this.context = context;
        initIPolyvCameraLivingView(polyvCameraLivingView);

        executorService = Executors.newSingleThreadExecutor();
        audioAEC = new AudioAEC();
        nullEffect = new NullEffect(this.context);
        beautyEffect = new BeautyEffect(this.context);
    }

    private boolean isHuaWei() {
        return "HUAWEI".equals(Build.MANUFACTURER);
    }

    @Override
    public void setDefaultCamera(boolean backCamera) {
        // Only stores the facing; the camera builder reads it later in setConfiguration.
        facing = backCamera ? CameraConfiguration.Facing.BACK : CameraConfiguration.Facing.FRONT;
    }

    @Override
    public void setVbitrate_kbps(int vbitrate_kbps) {

    }

    @Override
    public void setVFPS(int VFPS) {

    }

    @Override
    public void setVGOP(int VGOP) {
    }

    @Override
    public void setVWIDTH(int VWIDTH) {
    }

    @Override
    public int getVbitrate_kbps() {
        return getVbitrateKBPS();
    }

    @Override
    public int getVbitrateKBPS() {
        // Reports the preset's target rate, not mCurrentBps, so changes made by network reports do
        // not show here.
        return mDefinitionVO == null ? 0 : mDefinitionVO.getVideoBitrate();
    }

    @Override
    public int getVFPS() {
        return mDefinitionVO == null ? 0 : mDefinitionVO.getFrameRate();
    }

    @Override
    public int getVGOP() {
        return mVideoConfiguration == null ? 0 : mVideoConfiguration.gop;
    }

    @Override
    public int getVWIDTH() {
        return mVideoConfiguration == null ? 0 : mVideoConfiguration.width;
    }

    @Override
    public int getVHEIGHT() {
        return mVideoConfiguration == null ? 0 : mVideoConfiguration.height;
    }

    @Override
    public String getSessionId() {
        // Returns an empty string while no push has created a session record.
        return sessionVO == null ? "" : sessionVO.getSessionId();
    }

    @Override
    public void setConfiguration(int definition, int orientation) {
        // 判断设备是否支持摄像头
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // Each early return skips the rest of setup, so the preset, sender and listeners stay
            // as they were before this call.
            callOnErrorListener(new PolyvRTMPErrorReason(PolyvRTMPErrorReason.NOT_CAMERA));
            return;
        }
        // 检测网络是否打开
        if (!PolyvRTMPSDKUtil.isOpenNetwork(context)) {
            callOnErrorListener(new PolyvRTMPErrorReason(PolyvRTMPErrorReason.NETWORK_DENIED));
            return;
        }

        // forDefinition turns the definition constant into the bitrates, frame rate, resolution
        // and audio values read below and in the callbacks. For example, a sample rate of 44100
        // gives a first InitAudioDeNose argument of 44100 / 100 * 2 = 882. Integer division makes
        // 22050 give 220 * 2 = 440.
        mDefinitionVO = QualityPreset.forDefinition(definition);

        // 回音消除
        audioAEC.InitAudioDeNose(
                mDefinitionVO.getAudioSampleRate() / 100 * 2,
                mDefinitionVO.getAudioSampleRate(), 1);

        LiveLog.setEnabled(true);

        // 调用父类的初始化方法
        super.init();

        // 摄像头采集参数
        CameraConfiguration.Builder cameraConfigBuilder = new CameraConfiguration.Builder();
        // super.init() above calls the base class directly because this class's own init() is an
        // empty deprecated override. Every super.setX call below likewise bypasses the empty
        // overrides at the end of the class. Orientation values other than the two handled here
        // leave the builder's orientation unset.
        switch (orientation) {
            case PolyvRTMPOrientation.SCREEN_ORIENTATION_LANDSCAPE:
                cameraConfigBuilder.setOrientation(CameraConfiguration.Orientation.LANDSCAPE);
                break;

            case PolyvRTMPOrientation.SCREEN_ORIENTATION_PORTRAIT:
                cameraConfigBuilder.setOrientation(CameraConfiguration.Orientation.PORTRAIT);
                break;
        }
        // When isHuaWei() is true no preview size is set; otherwise the preset resolution is
        // requested.
        if (!isHuaWei()) {
            cameraConfigBuilder.setPreview(mDefinitionVO.getResolution().getWidth(), mDefinitionVO.getResolution().getHeight());
        }
        cameraConfigBuilder.setFacing(facing);//前后置摄像头
        cameraConfigBuilder.setFps(mDefinitionVO.getFrameRate());//帧率
        super.setCameraConfiguration(cameraConfigBuilder.build());

        //音频采集参数
        AudioConfiguration.Builder audioConfigBuilder = new AudioConfiguration.Builder();
        audioConfigBuilder.setBps(mDefinitionVO.getAudioBitrate(), mDefinitionVO.getAudioMaxBitrate());
        audioConfigBuilder.setFrequency(mDefinitionVO.getAudioSampleRate());
        super.setAudioConfiguration(audioConfigBuilder.build());

        //打开摄像头的监听
        super.setCameraOpenListener(new CameraOpenListener() {
            @Override
            public void onOpenSuccess() {
                // Runs after the base view opens the camera. If no CameraData is available,
                // nothing is built and neither the open-success nor the prepared callback fires.
                if (CameraManager.getInstance().getCameraData() != null) {
                    int videoWidth = CameraManager.getInstance().getCameraData().cameraWidth;
                    int videoHeight = CameraManager.getInstance().getCameraData().cameraHeight;
                    // Outside landscape the camera dimensions are swapped, so a 1280x720 camera in
                    // portrait yields a 720x1280 video size.
                    if (!CameraManager.getInstance().isLandscape()) {
                        videoWidth = CameraManager.getInstance().getCameraData().cameraHeight;
                        videoHeight = CameraManager.getInstance().getCameraData().cameraWidth;
                    }
                    VideoConfiguration.Builder videoConfigBuilder = new VideoConfiguration.Builder();
                    // When isHuaWei() is true the size comes from fixed values or the preset
                    // instead of the camera. CHAO_QING in landscape uses 1120x630, other landscape
                    // definitions use the preset resolution, and portrait uses 360x640. Any other
                    // orientation sets no size.
                    if (!isHuaWei()) {
                        videoConfigBuilder.setSize(videoWidth, videoHeight);
                    } else {
                        switch (orientation) {
                            case PolyvRTMPOrientation.SCREEN_ORIENTATION_LANDSCAPE:
                                if (definition == PolyvRTMPDefinition.CHAO_QING) {
                                    videoConfigBuilder.setSize(1120, 630);
                                } else {
                                    videoConfigBuilder.setSize(mDefinitionVO.getResolution().getWidth(), mDefinitionVO.getResolution().getHeight());
                                }
                                break;
                            case PolyvRTMPOrientation.SCREEN_ORIENTATION_PORTRAIT:
                                videoConfigBuilder.setSize(360, 640);
                                break;
                        }
                    }
                    // The target, minimum and maximum set here become the VideoConfiguration
                    // fields that the sender listener's getters read first.
                    videoConfigBuilder.setBps(
                            mDefinitionVO.getVideoBitrate(),
                            mDefinitionVO.getMinVideoBitrate(),
                            mDefinitionVO.getMaxVideoBitrate());
                    videoConfigBuilder.setFps(mDefinitionVO.getFrameRate());
                    mVideoConfiguration = videoConfigBuilder.build();

                    PolyvRTMPView.super.setVideoConfiguration(mVideoConfiguration);

                    // A new sender is made on each open success, replacing the one that
                    // PushStreamTask would connect.
                    mRtmpSender = new RtmpSender();
                    // Audio is prepared with the preset's maximum audio bitrate and sample rate
                    // plus 16 and false, the same 16 and false given to the DefaultPacker below.
                    mRtmpSender.prepareAudio(
                            mDefinitionVO.getAudioMaxBitrate(),
                            mDefinitionVO.getAudioSampleRate(),
                            16,
                            false);
                    // Each branch mirrors the VideoConfiguration branch above case by case, so the
                    // sender is prepared with the same size as the configuration.
                    if (!isHuaWei()) {
                        mRtmpSender.prepareVideo(videoWidth, videoHeight, mDefinitionVO.getVideoBitrate(), mDefinitionVO.getFrameRate());
                    } else {
                        switch (orientation) {
                            case PolyvRTMPOrientation.SCREEN_ORIENTATION_LANDSCAPE:
                                if (definition == PolyvRTMPDefinition.CHAO_QING) {
                                    mRtmpSender.prepareVideo(1120, 630, mDefinitionVO.getVideoBitrate(), mDefinitionVO.getFrameRate());
                                } else {
                                    mRtmpSender.prepareVideo(mDefinitionVO.getResolution().getWidth(),
                                            mDefinitionVO.getResolution().getHeight(), mDefinitionVO.getVideoBitrate(),
                                            mDefinitionVO.getFrameRate());
                                }
                                break;
                            case PolyvRTMPOrientation.SCREEN_ORIENTATION_PORTRAIT:
                                mRtmpSender.prepareVideo(360, 640, mDefinitionVO.getVideoBitrate(), mDefinitionVO.getFrameRate());
                                break;
                        }
                    }
                    // The listener is attached before the sender is handed to the base view, so
                    // connection and network callbacks reach mSenderListener from the first
                    // connect.
                    mRtmpSender.setListener(mSenderListener);
                    //自定义推流
                    PolyvRTMPView.super.setSender(mRtmpSender);

                    // Open-success is reported before prepared. Both fire only after the sender
                    // exists, so a push started from either callback has a sender to connect.
                    callOnOpenCameraSuccessListener();
                    callOnPreparedListener();
                }
            }

            @Override
            public void onOpenFail(int error) {
                // The camera's numeric error is mapped to this view's own error reason before it
                // is reported.
                callOnErrorListener(new PolyvRTMPErrorReason(PolyvRTMPErrorReason.cameraOpenFailErrorCodeToPolyvRTMPErrorReason(error)));
            }

            @Override
            public void onCameraChange() {
                callOnCameraChangeListener();
            }
        });
        //绑定手势监听
        mGestureDetector = new GestureDetector(context, new FlingListener());
        // Feeds every touch to the gesture detector and returns false, so touches are not consumed
        // and still reach the view's other handling.
        super.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);

                return false;
            }
        });

        // The packer gets the preset sample rate plus 16 and false, matching the values the sender
        // was prepared with.
        DefaultPacker mPacker = new DefaultPacker();
        mPacker.init(mDefinitionVO.getAudioSampleRate(), 16, false);
        super.setPacker(mPacker);
        //推流成功的监听
        super.setLivingStartListener(new LivingStartListener() {
            @Override
            public void onError(int error) {
                // A start error stops the pipeline, which also cancels pending tasks, before the
                // mapped error is reported. The callOnErrorListener override then hides the
                // indicator.
                stop();
                callOnErrorListener(new PolyvRTMPErrorReason(PolyvRTMPErrorReason.livingStartErrorCodeToPolyvRTMPErrorReason(error)));
            }

            @Override
            public void onSuccess() {
                setPlayerBufferingViewVisibility(View.GONE);
                callOnLivingStartSuccessListener();

                // With the SESSION_ID strategy the id was fetched before connecting and is
                // reported at once. Otherwise it is requested now on the executor, after any
                // earlier request is cancelled or waited for.
                if (sessionVO != null && !TextUtils.isEmpty(sessionVO.getSessionId())) {
                    callOnCallbackSessionIdListenerOnSuccess(sessionVO.getSessionId());
                } else {
                    cancelPushSessionIdFuture();
                    pushSessionIdFuture = executorService.submit(new SessionIdTask());
                }
            }

        });

        super.setOnAudioDenoiseListener(new AudioDenoiseListener() {
            @Override
            public byte[] onDenoise(byte[] sourceData) {
                // AudioDeNose44KL receives a copy, so sourceData itself is never passed to it. The
                // returned array is a new one of the same length.
                int size = sourceData.length;
                byte[] outData = new byte[size];
                System.arraycopy(sourceData, 0, outData, 0, size);

                audioAEC.AudioDeNose44KL(outData);
                return outData;
            }
        });

        super.setTakePictureListener(new TakePictureListener() {
            @Override
            public void onTakePicture(Bitmap bitmap) {
                callOnTakePictureListener(bitmap);
            }
        });
    }

    @Override
    public void toggleFrontBackCamera() {
        switchCamera();
    }

    @Override
    public void switchCamera() {
        super.switchCamera();
    }

    @Override
    public boolean isBackCamera() {
        // Reads super.getCameraData() because this class's getCameraData() override returns null.
        // The result is true only when cameraFacing equals 2.
        return super.getCameraData().cameraFacing == 2;
    }

    @Override
    @Deprecated
    public void capture(String publishName) {
        capture();
    }

    @Override
    @Deprecated
    public void capture() {
        // The legacy forms all end here, passing empty credentials and the DEFAULT strategy.
        capture("", "", "", PolyvRTMPStrategy.DEFAULT);
    }

    @Override
    @Deprecated
    public void capture(@NonNull final String channelId, @NonNull final String appId, @NonNull final String appSecret) {
        capture(channelId, appId, appSecret, PolyvRTMPStrategy.DEFAULT);
    }

    @Override
    @Deprecated
    public void capture(@NonNull final String channelId, @NonNull final String appId, @NonNull final String appSecret, final int strategy) {
        // 获取sessionId的策略，channelId、appId和appSecret不可为空
        if (strategy == PolyvRTMPStrategy.SESSION_ID && (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret))) {
            callOnErrorListener(new PolyvRTMPErrorReason(PolyvRTMPErrorReason.PARAM_ERROR));
            return;
        }

        // Clearing the previous session makes getSessionId return an empty string until the new
        // PushStreamTask builds a fresh record.
        sessionVO = null;

        // The indicator is shown now and hidden by whichever success or error callback ends the
        // attempt.
        setPlayerBufferingViewVisibility(View.VISIBLE);

        // 重新登陆获取推流地址
        if (PolyvRTMPLoginVerify.getPolyvPublishVO() == null) {
            // With no cached publish info, a fresh login runs first. On success the push uses the
            // appId and appSecret from the new publish info rather than the arguments. On failure
            // the attempt ends with RELOGIN_FAIL.
            PolyvRTMPLoginVerify.reverify(new IPolyvRTMPLoginListener() {
                                              @Override
                                              public void onSuccess(String[] preview_nickname_avatar) {
                                                  startCapture(channelId, PolyvRTMPLoginVerify.getPolyvPublishVO().getAppId(), PolyvRTMPLoginVerify.getPolyvPublishVO().getAppSecret(), strategy);
                                              }

                                              @Override
                                              public void onError(PolyvRTMPLoginErrorReason errorReason) {
                                                  Log.e(TAG, String.format("重新登陆失败，失败类型:%d，错误信息:%s", errorReason.getType(), errorReason.getMsg()));
                                                  setPlayerBufferingViewVisibility(View.GONE);
                                                  callOnErrorListener(new PolyvRTMPErrorReason(PolyvRTMPErrorReason.RELOGIN_FAIL));
                                              }
                                          },
                    context);
        } else {
            startCapture(channelId, appId, appSecret, strategy);
        }
    }

    @Override
    public void beginLive(@NonNull String channelId) {
        beginLive(channelId, PolyvRTMPStrategy.DEFAULT);
    }

    @Override
    public void beginLive(@NonNull String channelId, int strategy) {
        // An empty channel id is rejected before any work. Missing login data only leaves appId
        // and appSecret empty, which capture then rejects when the strategy is SESSION_ID.
        if (TextUtils.isEmpty(channelId)) {
            callOnErrorListener(new PolyvRTMPErrorReason(PolyvRTMPErrorReason.PARAM_ERROR));
            return;
        }
        String appId = "";
        String appSecret = "";

        PolyvPublishVO publishVO = PolyvRTMPLoginVerify.getPolyvPublishVO();
        if (publishVO != null) {
            appId = publishVO.getAppId();
            appSecret = publishVO.getAppSecret();
        }

        capture(channelId, appId, appSecret, strategy);
    }

    // 开启摄像头拍摄和推流
    private void startCapture(@NonNull String channelId, @NonNull String appId, @NonNull String appSecret, int strategy) {
        // The publish info is read again because the relogin path reaches this method
        // asynchronously. When it is absent, the attempt ends with NOT_LOGIN.
        final PolyvPublishVO publishVO = PolyvRTMPLoginVerify.getPolyvPublishVO();
        if (publishVO == null) {
            setPlayerBufferingViewVisibility(View.GONE);
            callOnErrorListener(new PolyvRTMPErrorReason(PolyvRTMPErrorReason.NOT_LOGIN));
            return;
        }

        // Any earlier push task is cancelled, or waited for if it cannot be cancelled, before the
        // new one is submitted.
        cancelPushStreamFuture();
        pushStreamFuture = executorService.submit(new PushStreamTask(channelId, appId, appSecret, strategy, publishVO));
    }

    // 关闭推流任务
    private void cancelPushStreamFuture() {
        // cancel(true) interrupts a running task. A false result here means the task completed in
        // the meantime, so get() returns its outcome, and any exception is ignored.
        if (pushStreamFuture != null
                && !pushStreamFuture.isDone()
                && !pushStreamFuture.cancel(true)) {
            try {
                pushStreamFuture.get();
            } catch (Exception ignored) {
            }
        }
    }

    // 关闭获取sessionId的任务
    private void cancelPushSessionIdFuture() {
        // Same cancel-then-wait steps as for the push task, applied to the session-id request.
        if (pushSessionIdFuture != null
                && !pushSessionIdFuture.isDone()
                && !pushSessionIdFuture.cancel(true)) {
            try {
                pushSessionIdFuture.get();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void stop() {
        // The base view stops first, and then pending push and session-id tasks are cancelled or
        // waited for.
        super.stop();

        cancelPushStreamFuture();
        cancelPushSessionIdFuture();
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void dispose() {
        // Teardown runs stop, release and clearListener, then drops references. setConfiguration
        // and beginLive need the context and the executor, both of which this leaves null.
        stop();
        release();
        clearListener();
        context = null;

        pushStreamFuture = null;
        pushSessionIdFuture = null;
        if (executorService != null) {
            // shutdown lets an already running or queued task finish rather than interrupting it.
            executorService.shutdown();
            executorService = null;
        }
        sessionVO = null;
        mDefinitionVO = null;
        playerBufferingView = null;
        mVideoConfiguration = null;
        mGestureDetector = null;
        mRtmpSender = null;
        // The echo-cancel state is released only after stop and release have run.
        audioAEC.ExitAudioDeNose();
    }

    @Override
    public void destroy() {
        dispose();
    }

    @Override
    public void setClient(PublishClient publishClient) {
    }

    @Override
    public void setPlayerBufferingIndicator(@NonNull View view) {
        // Only stored; setPlayerBufferingViewVisibility shows and hides it. dispose sets it to
        // null, which turns later updates into no-ops.
        playerBufferingView = view;
    }

    @Override
    public void setRenderScreenSize(int renderScreenSize) {
        // Calls the base setAspectRatio directly, because this class's own setAspectRatio override
        // forwards back to this method.
        super.setAspectRatio(renderScreenSize);
    }

    @Override
    public void setEffect(Effect effect) {
        super.setEffect(effect);

        // Records whether the applied effect is a BeautyEffect, so switchEffect knows which way to
        // toggle. Any other effect counts as not beauty.
        if (effect instanceof BeautyEffect) {
            isBeautyEffect = true;
        } else {
            isBeautyEffect = false;
        }
    }

    private NullEffect nullEffect;
    private BeautyEffect beautyEffect;

    @Override
    public void switchEffect() {

        // Toggles between the two instances made in init. After setEffect with some other
        // BeautyEffect, the next switch goes to nullEffect and the one after that goes to the
        // init-made beautyEffect.
        if (isBeautyEffect) {
            super.setEffect(nullEffect);
        } else {
            super.setEffect(beautyEffect);
        }

        isBeautyEffect = !isBeautyEffect;
    }

    //#############推流事件监听start#################
    private void setPlayerBufferingViewVisibility(final int visibility) {
        // Nothing is posted when no indicator is set. The runnable checks again because dispose
        // can clear the field between posting and running.
        if (playerBufferingView != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playerBufferingView != null) {
                        playerBufferingView.setVisibility(visibility);
                    }
                }
            });
        }
    }

    @Override
    protected void callOnErrorListener(PolyvRTMPErrorReason errorReason) {
        // Every error reported through this class also hides the buffering indicator.
        super.callOnErrorListener(errorReason);
        setPlayerBufferingViewVisibility(View.GONE);
    }

    /**
     * Runs on the executor thread. It writes sessionVO and calls mRtmpSender, which other threads
     * also read or replace.
     */
    private class PushStreamTask implements Runnable {
        private final String channelId;
        private final String appId;
        private final String appSecret;
        private final int strategy;
        private final PolyvPublishVO publishVO;

        private PushStreamTask(@NonNull String channelId, @NonNull String appId, @NonNull String appSecret, int strategy, @NonNull PolyvPublishVO publishVO) {
            this.channelId = channelId;
            this.appId = appId;
            this.appSecret = appSecret;
            this.strategy = strategy;
            this.publishVO = publishVO;
        }

        @Override
        public void run() {
            // The publish name is stored as the stream, which SessionIdTask later sends back as
            // the stream parameter.
            sessionVO = new StreamInfo(channelId, appId, appSecret, publishVO.getPublishName());
            // 如果支持快速获取sessionId，先获取到sessionId，然后设置sessionId，否则等推流成功再获取sessionId
            if (strategy == PolyvRTMPStrategy.SESSION_ID) {
                // If the id cannot be fetched, the push is abandoned before connecting and only
                // the session-id failure callback fires.
                String sessionId = requestSessionId(channelId, appId, appSecret, publishVO.getPublishName());
                if (TextUtils.isEmpty(sessionId)) {
                    setPlayerBufferingViewVisibility(View.GONE);
                    callOnCallbackSessionIdListenerOnFailure();
                    return;
                }
                sessionVO.setSessionId(sessionId);
            }

            // 连接rtmp服务器进行推流
            String targetUrl = publishVO.getUrl() + publishVO.getPublishName();
            // The target is the publish URL with the publish name appended. When isNgbEnabled is
            // true, pushNgbStream first exchanges it for another URL.
            if (publishVO.isNgbEnabled()) {
                pushNgbStream(targetUrl);
            } else {
                mRtmpSender.setUrl(targetUrl);
                mRtmpSender.connect();
                isRecording = true;
            }
        }

        private void pushNgbStream(String targetUrl) {
            String ngbPushUrl = "";
            // Up to three requests are made, stopping at the first non-empty answer. Three empty
            // answers end the attempt with GET_NGB_PUSH_URL_EMPTY and no connect.
            for (int i = 0; i < 3; i++) {
                ngbPushUrl = requestNgbUrl(targetUrl);
                if (!TextUtils.isEmpty(ngbPushUrl)) {
                    break;
                }
            }

            if (TextUtils.isEmpty(ngbPushUrl)) {
                setPlayerBufferingViewVisibility(View.GONE);
                callOnErrorListener(new PolyvRTMPErrorReason(PolyvRTMPErrorReason.GET_NGB_PUSH_URL_EMPTY));
                return;
            }
            mRtmpSender.setUrl(ngbPushUrl);
            mRtmpSender.connect();
            isRecording = true;

            Log.d(TAG, String.format("NGB url=%s", ngbPushUrl));
        }

        /**
         * Asks an HTTP service for a push URL. It sends the target in the WS_URL header along with
         * fixed WS_RETIP_NUM and WS_URL_TYPE values, and uses 5-second connect and read timeouts.
         */
        private String requestNgbUrl(String targetUrl) {
            WritableByteChannel destChannel = null;
            ByteArrayOutputStream bos = null;
            ReadableByteChannel srcChannel = null;
            InputStream is = null;
            try {
                URL url = new URL("http://sdkoptedge.chinanetcenter.com");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestProperty("WS_URL", targetUrl);
                conn.setRequestProperty("WS_RETIP_NUM", "1");
                conn.setRequestProperty("WS_URL_TYPE", "3");
                conn.setReadTimeout(5 * 1000);
                conn.setConnectTimeout(5 * 1000);
                conn.connect();
                int responseCode = conn.getResponseCode();
                // A status other than 200 counts as no answer, which the retry loop in
                // pushNgbStream treats like any other empty result.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    Log.e(TAG, "get ngb push url response code = " + responseCode);
                    return "";
                }

                is = conn.getInputStream();
                srcChannel = Channels.newChannel(is);
                bos = new ByteArrayOutputStream();
                destChannel = Channels.newChannel(bos);

                // The body is copied through a 1024-byte buffer. flip exposes the bytes just read
                // to the output channel, and clear readies the buffer for the next read, until
                // read returns -1 at end of stream.
                ByteBuffer buffer = ByteBuffer.allocate(1024);
                while (srcChannel.read(buffer) != -1) {
                    buffer.flip();
                    destChannel.write(buffer);
                    buffer.clear();
                }

                buffer.clear();
                // Line feeds and tabs are stripped so they do not end up inside the URL.
                // toString() decodes with the platform default charset.
                return bos.toString().replace("\n", "").replace("\t", "");
            } catch (Exception e) {
                Log.e(TAG, PolyvRTMPSDKUtil.getExceptionFullMessage(e, -1));
            } finally {
                // Each resource is closed in its own try, so a failure closing one is logged and
                // does not stop the rest from closing.
                if (destChannel != null) {
                    try {
                        destChannel.close();
                    } catch (IOException e) {
                        Log.e(TAG, PolyvRTMPSDKUtil.getExceptionFullMessage(e, -1));
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        Log.e(TAG, PolyvRTMPSDKUtil.getExceptionFullMessage(e, -1));
                    }
                }
                if (srcChannel != null) {
                    try {
                        srcChannel.close();
                    } catch (IOException e) {
                        Log.e(TAG, PolyvRTMPSDKUtil.getExceptionFullMessage(e, -1));
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        Log.e(TAG, PolyvRTMPSDKUtil.getExceptionFullMessage(e, -1));
                    }
                }
            }
            // Reached only after an exception; the empty string lets the retry loop try again.
            return "";
        }
    }

    /**
     * Fetches the session id after streaming has started. It checks sessionVO again after the
     * request because capture or dispose can set it to null on another thread meanwhile.
     */
    private class SessionIdTask implements Runnable {
        @Override
        public void run() {
            if (sessionVO == null) {
                return;
            }

            String sessionId = requestSessionId(sessionVO.getChannelId(), sessionVO.getAppId(), sessionVO.getAppSecret(), sessionVO.getStream());
            if (TextUtils.isEmpty(sessionId)) {
                // There is no retry here beyond those inside requestSessionId, so the failure
                // callback fires once.
                callOnCallbackSessionIdListenerOnFailure();
                return;
            }
            // 存在null
            if (sessionVO == null) {
                return;
            }
            sessionVO.setSessionId(sessionId);
            callOnCallbackSessionIdListenerOnSuccess(sessionId);
        }
    }

    @NonNull
    private String requestSessionId(@NonNull String channelId, @NonNull String appId, @NonNull String appSecret, @NonNull String stream) {
        // Any empty argument returns an empty string at once, which every caller treats as
        // failure.
        if (TextUtils.isEmpty(channelId)
                || TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(appSecret)
                || TextUtils.isEmpty(stream)) {
            return "";
        }
        // Both entries read the same system property. When it is unset, the HTTPS default is tried
        // before the HTTP one; when it is set, both entries are the same URL.
        final ArrayList<String> urls = new ArrayList<>(2);
        urls.add(System.getProperty("educationlive.polyv.server", "https://live.streamsdk.example") + "/api/v2/sdk_notify.json");
        urls.add(System.getProperty("educationlive.polyv.server", "http://live.streamsdk.example") + "/api/v2/sdk_notify.json");

        String sessionId;
        for (String url : urls) {
            // Each URL gets up to three tries, so at most six requests are made before an empty
            // string is returned.
            for (int i = 0; i < 3; i++) {
                sessionId = sendNotifyStream(url, channelId, appId, appSecret, stream);
                if (!TextUtils.isEmpty(sessionId)) {
                    return sessionId;
                }
            }
        }
        return "";
    }

    @NonNull
    private String sendNotifyStream(@NonNull String url, @NonNull String channelId, @NonNull String appId, @NonNull String appSecret, String stream) {
        // The client session id is the current millis times 1000 plus a random term reduced modulo
        // 1000. It is sent in base 36, so a value of 36 would be written as 10.
        Random random = new Random();
        long millis = System.currentTimeMillis();
        long sessionId = (millis * 1000)
                + ((random.nextInt(Integer.MAX_VALUE) + 1000) % 1000);

        // The sign is HashUtil.sha256Hex over appSecret, channelId, the same millis, then
        // appSecret again, so the timestamp parameter matches the signed value.
        String reqUrl = url + "?"
                + "number=" + channelId
                + "&stream=" + stream
                + "&timestamp=" + millis
                + "&sign=" + HashUtil.sha256Hex(appSecret + channelId + millis + appSecret)
                + "&logoPc=alone"
                + "&sessionId=" + Long.toString(sessionId, 36)
                + "&appId=" + appId;
        String response = PolyvRTMPSDKUtil.getUrl2String(reqUrl, 5 * 1000, 5 * 1000, null, null);
        if (!TextUtils.isEmpty(response)) {
            response = response.replace("\n", "").replace("\t", "");
        }
        // A body of exactly "0" is treated as failure, after newlines and tabs are stripped. Any
        // other non-empty body is returned as the session id.
        if ("0".equals(response)) {
            return "";
        }
        return response;
    }

    //#############推流事件监听end#################

    //#############过时的api start#################

    @Override
    @Deprecated
    public void init() {
    }

    /**
     * These deprecated setters are empty, so callers cannot replace the packer, sender,
     * configurations or listeners that setConfiguration installs through super.
     */
    @Override
    @Deprecated
    public void setLivingStartListener(LivingStartListener mLivingStartListener) {
    }

    @Override
    @Deprecated
    public void setPacker(Packer mPacker) {
    }

    @Override
    @Deprecated
    public void setSender(Sender mSender) {
    }

    @Override
    @Deprecated
    public void setVideoConfiguration(VideoConfiguration mVideoConfiguration) {
    }

    @Override
    @Deprecated
    public void setCameraConfiguration(CameraConfiguration mConfiguration) {
    }

    @Override
    @Deprecated
    public void setAudioConfiguration(AudioConfiguration mAudioConfiguration) {
    }

    @Override
    @Deprecated
    public void setCameraOpenListener(CameraOpenListener mCameraOpenListener) {
    }

    @Override
    @Deprecated
    public void setOnAudioDenoiseListener(AudioDenoiseListener mAudioDenoiseListener) {
    }

    @Override
    @Deprecated
    public CameraData getCameraData() {
        // Returns null instead of the base view's data; code in this class reads
        // super.getCameraData() where it needs camera data.
        return null;
    }

    @Override
    @Deprecated
    public void setAspectRatio(int screenSizeRatio) {
        // Routes to setRenderScreenSize, which calls the base setAspectRatio directly, so the two
        // methods do not call each other in a loop.
        setRenderScreenSize(screenSizeRatio);
    }

    @Override
    @Deprecated
    public void setTakePictureListener(TakePictureListener mTakePictureListener) {
    }

    //#############过时的api end#################
}
