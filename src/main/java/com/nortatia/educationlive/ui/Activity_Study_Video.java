/*
 * Plays one recorded course hour with quiz questions that pause the video, shows the teacher,
 * course files, homework and test sections, and reports viewing progress. init sets up the player
 * and asks CourseFinishPresenter for the hour's detail. The detail callback fills the screen, the
 * question list and the resume position. Tapping the start image sets the video path and calls
 * doStart, which runs two handlers on the main thread. mHandler ticks each second to track the
 * position, detect the end and raise questions. mRecordHanlder sends the watched position to the
 * server every ten seconds. File rows download once and then open the local copy, and
 * MediaController callbacks switch between portrait and full-screen landscape.
 */
package com.nortatia.educationlive.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.bean.GetCourseHourDetailBean;
import com.nortatia.educationlive.mvp.presenter.CourseFinishPresenter;
import com.nortatia.educationlive.mvp.view.ImpCourseFinishView;
import com.nortatia.educationlive.qiniu.MediaController;
import com.nortatia.educationlive.utils.CircleImage;
import com.nortatia.educationlive.utils.LogUtils;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.TimeUtils;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.base.PermissonListener;
import com.nortatia.educationlive.utils.sql.sqlite.SqliteUtils;
import com.nortatia.educationlive.utils.systemUtils.CacheUtil;
import com.nortatia.educationlive.utils.systemUtils.L;
import com.nortatia.educationlive.utils.systemUtils.OpenFile;
import com.nortatia.educationlive.utils.systemUtils.retrofit.OnDownloadListener;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.widget.dialog_question.QuestionDialog;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_Study_Video extends BaseActivity implements ImpCourseFinishView, MediaController.OnClickFullScreenListener {

    /**
     * What code of the messages handled by mRecordHanlder; doStart queues the first one and the
     * handler re-queues it.
     */
    private final int RECORD_TIME = 201;
    private static final String DEFAULT_TEST_URL = "rtmp://live.hkstv.hk.lxdns.com/live/hks";
    @BindView(R.id.video_classNmber)
    TextView videoClassNmber;
    @BindView(R.id.vodeo_teacher_img)
    CircleImage vodeoTeacherImg;
    @BindView(R.id.vodeo_teacher_name)
    TextView vodeoTeacherName;
    @BindView(R.id.vodeo_test_btn)
    Button vodeoTestBtn;
    @BindView(R.id.video_title)
    TextView videoTitle;

    /**
     * Created in init before the detail request is sent; both handlers and the finish-video call
     * rely on it.
     */
    private CourseFinishPresenter presenter;

    private String courseImg, classHourName;
    @BindView(R.id.video_looks)
    TextView videolooks;
    @BindView(R.id.video_looks_now)
    TextView videolooksnow;
    @BindView(R.id.video_looks_wt)
    TextView videolookswt;
    @BindView(R.id.video_doc_name_tv)
    TextView videoDocNameTv;
    @BindView(R.id.video_ppt_name_tv)
    TextView videoPptNameTv;
    @BindView(R.id.video_video_name_tv)
    TextView videoFileNameTv;
    @BindView(R.id.video_doc_download_tv)
    TextView videoDocDownloadTv;
    @BindView(R.id.video_ppt_download_tv)
    TextView videoPptDownloadTv;
    @BindView(R.id.download_doc_layout)
    LinearLayout downloadDocLayout;
    @BindView(R.id.download_ppt_layout)
    LinearLayout downloadPptLayout;
    @BindView(R.id.video_video_download_tv)
    TextView videoFileDownTv;
    @BindView(R.id.download_video_layout)
    LinearLayout videoFileLayout;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.orderLinear)
    LinearLayout orderLinear;
    @BindView(R.id.video_file2_download_tv)
    TextView videoFile2DownloadTv;
    @BindView(R.id.download_file2_layout)
    LinearLayout downloadFile2Layout;
    @BindView(R.id.video_file3_download_tv)
    TextView videoFile3DownloadTv;
    @BindView(R.id.download_file3_layout)
    LinearLayout downloadFile3Layout;
    @BindView(R.id.ll_training)
    LinearLayout llTraining;
    @BindView(R.id.tv_training_type)
    TextView tvTraining;
    @BindView(R.id.homework_layout)
    LinearLayout homeworkLayout;
    @BindView(R.id.tv_commit_homework)
    TextView tvCommitHomeWork;
    @BindView(R.id.test_layout)
    LinearLayout testLayout;

    @BindView(R.id.video_file2_name_tv)
    TextView videoFile2NameTv;
    @BindView(R.id.video_file3_name_tv)
    TextView videoFile3NameTv;

    @BindView(R.id.linear_commit_homework)
    LinearLayout linearCommitHomework;
    @BindView(R.id.tv_homework_hint)
    TextView tvHomeHint;
    @BindView(R.id.tvHint1)
    TextView tvHint1;
    @BindView(R.id.tvHint2)
    TextView tvHint2;
    @BindView(R.id.imgStart)
    ImageView imgStart;

    /**
     * Detail payload kept from updateUi; the download clicks read file names from it, so it is
     * null until the detail callback has succeeded.
     */
    private GetCourseHourDetailBean.DataBean dataBean;
    private AVOptions options;
    private String TeacherName, TeacherHead;

    private DisplayMetrics displayMetrics;
    /**
     * True while in landscape full screen; the back key and the title's back icon leave full
     * screen instead of closing while it is set.
     */
    private boolean isFull = false;

    private ProgressBar loadingView;
    @BindView(R.id.coverView)
    ImageView coverView;
    private PLVideoTextureView mVideoView;

    private TextView mStatInfoTextView;
    private String videoUrl;
    private String classHourId;

    MediaController mediaController;
    private MediaController.OnClickFullScreenListener onClickFullScreenListener;

    String url = "http://static.academy.example/video/20210205160814764279100.mp4";
    /**
     * Playback position in milliseconds as decimal text, first from the server's saved time in
     * updateUi, then from the player on every tick; mRecordHanlder converts it back with
     * Long.parseLong.
     */
    private String mVideoLookTime;
    /**
     * Video duration in milliseconds as text, filled like mVideoLookTime and sent with it in each
     * progress report.
     */
    private String mVideoTatalLookTime;
    /**
     * Set from IsNeedEvaluation == 1 in the detail callback; decides whether reaching the end
     * opens the teacher appraisal screen.
     */
    private Boolean isNeedEvaluation;
    /**
     * What code of the per-second tick handled by mHandler.
     */
    private final int START = 0;
    /**
     * True while a question dialog is on screen; the tick does not re-queue itself while it is
     * set, so position tracking stops until the dialog is answered.
     */
    private boolean isShow = false;
    private List<GetCourseHourDetailBean.DataBean.QuestionListBean> questionBeansList;
    private boolean questionReached = false; //紧接着停止后，结果还没处理出来，不应该再执行 到达答题时间
    /**
     * Index into questionBeansList of the question that the tick matched last.
     */
    private int questionIndex = 0;
    /**
     * Answered question indices appended as decimal text, for example "02" after questions 0 and
     * 2; membership is tested with contains on this text, and doStart empties it.
     */
    private StringBuilder answeredQuestions = new StringBuilder();
    /**
     * Boolean.valueOf on the "isFinish" extra yields true only for the text "true" in any letter
     * case; a missing extra gives false.
     */
    private Boolean isFinish;
    /**
     * Latched on the first tick near the end so the finish-video request goes out once per
     * activity instance.
     */
    private boolean isFinishVideo;
    /**
     * Latched when the appraisal screen is scheduled so it opens at most once.
     */
    private boolean isEvaluationVideo;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START:
                    //更新当前播放位置
                    Long time = 0L;
                    try {
                        // If reading the position throws, the tick goes on with position 0.
                        time = mVideoView.getCurrentPosition();
                    } catch (Exception e) {
                    }
                    long duration = mediaController.getPlayer().getDuration();
                    mVideoLookTime = String.valueOf(time);
                    mVideoTatalLookTime = String.valueOf(duration);
                    // Compares whole seconds remaining; e.g. duration 600000 ms and position
                    // 541000 ms give 600 - 541 = 59, so nearEnd is true for the last 59 seconds.
                    boolean nearEnd = (duration / 1000 - time / 1000) <= 59;
                    Log.e("FUCK", "开始时间》》》》 time = " + time + " , duration = " + duration + " , nearEnd = " + nearEnd);
                    // 说明到达视频尾部了
                    if (duration > 0 && nearEnd && !isFinishVideo) {
                        Log.e(TAG, "掉完成学习接口 ：id = " + classHourId);
                        isFinishVideo = true;
                        // On success onSuccessDoFinishVideo sets isFinishStudy, which finish()
                        // turns into RESULT_OK for the caller.
                        presenter.doFinishVideo(MapUtils.doFinishVideo(classHourId));
                        if (!isEvaluationVideo && isNeedEvaluation) {
                            isEvaluationVideo = true;
                            //视频播放结束，进入评价教师界面
                            mVideoView.pause();
                            // The video is paused first and the appraisal screen starts one second
                            // later with request code 100; onActivityResult here only reacts to
                            // request code 0.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startActivityForResult(new Intent(Activity_Study_Video.this, Activity_Appraise_Teacher.class)
                                            .putExtra("TeacherName", TeacherName)
                                            .putExtra("TeacherHead", TeacherHead)
                                            .putExtra("ClassHourName", classHourName)
                                            .putExtra("ClassHourId", classHourId), 100);
                                }
                            }, 1000);

                        }
                    }
                    //本地辅助判断，加载题目
                    if (questionBeansList != null && questionBeansList.size() > 0) {
                        // Whole-second match against BeginTime parsed by stringToSecond, e.g.
                        // "01:30" gives 90, matched by any position from 90000 to 90999 ms; the
                        // first match wins and pending ticks are cleared.
                        for (int i = 0; i < questionBeansList.size(); i++) {
                            // 到达题目位置停止
                            if (time / 1000 == stringToSecond(questionBeansList.get(i).getBeginTime().trim())) {
                                mHandler.removeCallbacksAndMessages(null);
                                questionReached = true;
                                questionIndex = i;
                                break;
                            }
                        }
                    }
                    //说明到了题目位置要停下来
                    if (questionReached && mVideoView.isPlaying() && !answeredQuestions.toString().contains(String.valueOf(questionIndex))) {
                        questionReached = false;
                        mHandler.removeCallbacksAndMessages(null);
                        isShow = true;
                        mVideoView.pause();
                        QuestionDialog questionDialog = new QuestionDialog(Activity_Study_Video.this);
                        //把所有的选项都设为未选中，忽略用户行为
                        for (int i = 0; i < questionBeansList.get(questionIndex).getOptionList().size(); i++) {
                            questionBeansList.get(questionIndex).getOptionList().get(i).setIsChecked("False");
                        }

                        questionDialog.setItem(questionBeansList.get(questionIndex));
                        questionDialog.show();
                        questionDialog.setOnOkClickListener(new QuestionDialog.OnOkClickListener() {
                            @Override
                            public void onAnswerRight() {
                                //答对了，视频继续播放
                                mHandler.removeCallbacksAndMessages(null);
                                // The question is recorded and the tick restarts, also after the
                                // last question, so the position reports and the end of the video
                                // still come.
                                if (!answeredQuestions.toString().contains(String.valueOf(questionIndex))) {
                                    // Marks the question answered so the same second does not
                                    // raise it again once the tick restarts.
                                    answeredQuestions.append(String.valueOf(questionIndex));
                                }
                                questionDialog.dismiss();
                                toast("回答正确");
                                isShow = false;
                                mVideoView.start();
                                mHandler.sendEmptyMessageDelayed(START, 1000);
                            }

                            @Override
                            public void onAnswerWrong() {
                                // 判断错误跳转的类型
                                if (questionBeansList.get(questionIndex).getErrorJump() == 0) {//整段跳转
                                    // ErrorJump 0: the question is not marked answered and
                                    // playback seeks back to LastTime, e.g. "00:45" becomes 45000
                                    // ms, so the question comes up again when its BeginTime is
                                    // reached.
                                    questionDialog.dismiss();
                                    toast("回答错误，请重看该片段");
                                    isShow = false;
                                    mVideoView.start();
                                    // 返回上一个题的结束时间
                                    long last = stringToSecond(questionBeansList.get(questionIndex).getLastTime())*1000;
                                    mVideoView.seekTo(last);
                                    mHandler.sendEmptyMessageDelayed(START, 1000);
                                } else if (questionBeansList.get(questionIndex).getErrorJump() == 1) {//重复该题目
                                    // ErrorJump 1: the dialog stays open with the same item and
                                    // isShow stays true, so the tick stays stopped until another
                                    // answer is given.
                                    questionDialog.setItem(questionBeansList.get(questionIndex));
                                    toast("请重答");
                                } else {//直接跳到下一题

                                    // Any other ErrorJump value counts the question as done and
                                    // resumes playback from the current position.
                                    if (!answeredQuestions.toString().contains(String.valueOf(questionIndex))) {
                                        answeredQuestions.append(String.valueOf(questionIndex));
                                    }
                                    questionDialog.dismiss();
                                    toast("回答错误");
                                    isShow = false;
                                    mVideoView.start();
                                    mHandler.sendEmptyMessageDelayed(START, 1000);
                                }
                            }
                        });
                    }
                    // Re-queues the next tick one second later; skipped while a dialog is shown,
                    // whose callbacks restart it.
                    if (!isShow) {
                        sendEmptyMessageDelayed(START, 1000);
                    }
                    break;
            }
        }
    };

    @Override
    public int getContentLayoutId() {
        // Layout inflated for this screen.
        return R.layout.activity__study__video;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initView runs before the detail request because updateUi needs mVideoView, options and
        // mediaController to exist when the callback arrives.
        String titleName = getIntent().getStringExtra("title");
        classHourId = getIntent().getStringExtra("ClassHourId");
        isFinish = Boolean.valueOf(getIntent().getStringExtra("isFinish"));
        setBaseTitle(titleName, true);
        // The title's back icon behaves like the back key: it leaves full screen first and closes
        // the screen only from portrait.
        titleLeftIv.setOnClickListener(v -> {
            if (isFull) {
                notFull();
            } else {
                finish();
            }
        });
        initView();

        // Role 1 hides the two hint texts.
        if (CacheUtil.getRole() == 1) {
            tvHint1.setVisibility(View.GONE);
            tvHint2.setVisibility(View.GONE);
        }
        presenter = new CourseFinishPresenter(this);
        //获取播放课程的详情
        showLoadingDialog();
        presenter.getCourseHourDetail(MapUtils.getGetCourseHourDetailMap(classHourId));
    }

    @Override
    public void doWork(Context context) {
    }


    /**
     * Prepares the player view: the screen density is kept for the media controller, the screen is
     * kept on, and the buffering indicator and cover image are attached.
     */
    private void initView() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mVideoView = (PLVideoTextureView) findViewById(R.id.videoView);

        //缓冲时显示的loadingView
        loadingView = (ProgressBar) findViewById(R.id.loadingView);
        mVideoView.setBufferingIndicator(loadingView);
        //视频封面，在缓冲的过程中显示
        coverView = (ImageView) findViewById(R.id.coverView);
        mStatInfoTextView = (TextView) findViewById(R.id.StatInfoTextView);

        options = new AVOptions();
        initVideoView(true);
    }

    /**
     * Configures the player for on-demand playback with software decoding, a 30 s connect timeout
     * and a 4 s maximum buffer, then attaches a MediaController that calls back into this activity
     * for full-screen changes.
     */
    private void initVideoView(boolean isCache) {
        mVideoView.setCoverView(coverView);
        //是否以直播方式打开
        options.setInteger("live-streaming", 0);
        //是否以硬解码方式打开
        options.setInteger("mediacodec", 0);
        //SDK 内部日志的输出等级（0-5），0 所有日志，5 不输出日志
        options.setInteger("log-level", 0);
        //SDK 内部日志的输出等级（0-5），0 所有日志，5 不输出日志
        options.setInteger("log-level", 2);
        //RTMP/RTSP 直播置 1，点播置 0，默认是 0
        options.setInteger("live-streaming", 0);
        //开播时是否立即loading
        options.setInteger("fast-open", 3);
        //连接超时
        options.setInteger("timeout", 30 * 1000);
        //最大缓冲区时间
        options.setInteger("max-cache-buffer-duration", 4 * 1000);
        mVideoView.setAVOptions(options);

        // The density from initView is passed here, so initView must fill displayMetrics before
        // this call.
        mediaController = new MediaController(this, true, mVideoView, displayMetrics.density);
        mediaController.setMediaPlayer(mVideoView);

        mediaController.setOnFullScreenClickListener(this);
        mVideoView.setMediaController(mediaController);

        // End of playback is only logged here; completion is detected by the tick's nearEnd check
        // instead.
        mediaController.setOnLiveFinishListener(() -> LogUtils.e(TAG, ">>>>>>>>>> 视频播放结束 >>>>>>>>>>>>>"));
        //判断是否循环播放
        mVideoView.setLooping(false);
        //设置 显示模式
        mVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);

    }

    /**
     * Parses "HH:MM:SS" (length 8) or "MM:SS" (length 5) into seconds, e.g. "01:02:03" gives 3723
     * and "02:30" gives 150; any other length returns 0, and non-numeric parts throw
     * NumberFormatException.
     */
    public Long stringToSecond(String time) {
        long s = 0;
        if (time.length() == 8) {
            int index1 = time.indexOf(":");
            int index2 = time.indexOf(":", index1 + 1);
            s += Integer.parseInt(time.substring(0, index1)) * 3600;//小时
            s += Integer.parseInt(time.substring(index1 + 1, index2)) * 60;//分钟
            s += Integer.parseInt(time.substring(index2 + 1));//秒
        }
        if (time.length() == 5) {
            s = Integer.parseInt(time.substring(time.length() - 2));//秒
            s += Integer.parseInt(time.substring(0, 2)) * 60;//分钟
        }
        return s;
    }

    /**
     * Enters landscape full screen by hiding the content list and title bar and resizing the video
     * frame.
     */
    @Override
    public void onClickFullScreenTrue() {
        isFull = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        orderLinear.setVisibility(View.GONE);
        titleBarLayout.setVisibility(View.GONE);

        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        // Width and height are passed swapped: read while still in portrait, the display height is
        // the long side and becomes the frame width in landscape.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height, width);
        frameLayout.setLayoutParams(params);


        mVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
    }

    @Override
    public void onClickFullScreenFalse() {
        notFull();

    }

    @Override
    public void onBackPressed() {
        // Back leaves full screen first; only a second press from portrait closes the screen.
        if (isFull) {
            notFull();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Reports RESULT_OK only after the server has accepted the finish-video call, then clears
        // the flag so the result is set once.
        if (isFinishStudy) {
            setResult(RESULT_OK, new Intent(this, Activity_Course_List.class));
            isFinishStudy = false;
        }
        super.finish();
    }

    /**
     * Restores portrait layout with the list and title bar shown and the video frame 230 dp high.
     */
    private void notFull() {
        isFull = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        orderLinear.setVisibility(View.VISIBLE);
        titleBarLayout.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(this, 230f));
        frameLayout.setLayoutParams(params);
        mVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
    }

    /**
     * Converts dp to pixels with rounding, e.g. 230 dp at density 2.0 gives (int) (460 + 0.5) =
     * 460.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void doStop() {

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    //更新获取的码率等信息显示到界面上
    private void updateStatInfo() {
        // Divides the player's reported bitrate by 1024 and posts the text to the UI thread, since
        // the label may only be changed there.
        long bitrate = mVideoView.getVideoBitrate() / 1024;
        final String stat = bitrate + "kbps";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mStatInfoTextView.setText(stat);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mRecordHanlder != null) {
            mRecordHanlder.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onSuccessDoFinishVideo(Bean bean) {
        isFinishStudy = true;
    }

    @Override
    public void onFailDoFinishVideo() {

    }

    @Override
    public void onFailSetVideoLookTime() {

    }

    @Override
    public void onSetVideoLookTime(Bean bean) {
        Log.d("Activity_Study_Video", "onSetVideoLookTime == " + new Gson().toJson(bean));

        if (bean.getMsg().equals("用户尚未登录")) {
            Tools.showTokenTimeOut(this, "温馨提示", "登录Token已过时，请重新登录", 2, true);
        }
    }

    @Override
    public void onGetCourseHourDetailCallBack(GetCourseHourDetailBean bean) {
        Log.d("Activity_Study_Video", "CWC onGetCourseHourDetailCallBack >>>======" + new Gson().toJson(bean));
        if (bean != null && bean.isResult()) {
            //更新UI
            updateUi(bean);
            isNeedEvaluation = bean.getData().getIsNeedEvaluation() == 1;
            videoUrl = bean.getData().getVideoUrlOSS();
        } else {
            cancelLoadingDialog();
            if (bean != null && bean.getMsg() != null) {
                toast(bean.getMsg());
            }
        }
    }

    /**
     * Set by a successful finish-video response and read by finish().
     */
    private boolean isFinishStudy = false;

    /**
     * Copies the course hour detail into the fields and views: teacher, cover, counts, file rows
     * and their URLs, homework and test sections, the drag lock and the resume position.
     */
    private void updateUi(GetCourseHourDetailBean bean) {
        if (bean.getData() != null) {
            dataBean = bean.getData();
            // The question list is replaced only when the server sends a non-empty one.
            if (bean.getData().getQuestionList() != null && bean.getData().getQuestionList().size() > 0) {
                questionBeansList = dataBean.getQuestionList();
            }
            TeacherName = dataBean.getTeacherName();
            TeacherHead = dataBean.getHeadImg();
            courseImg = dataBean.getCourseImg();
            classHourName = dataBean.getClassHourName();
            Glide.with(this).load(Url.ip + TeacherHead)
                    .error(R.mipmap.test_default_pic)
                    .into(vodeoTeacherImg);
            vodeoTeacherName.setText(dataBean.getTeacherName());
            //课程课时名称排除课时号
            if (classHourName != null && !TextUtils.isEmpty(classHourName)) {
                // Names of the form "title-->number" are split, e.g. "Unit 1-->Lesson 3" shows
                // "Unit 1" as the title and "Lesson 3" as the number; other names fill only the
                // title.
                if (classHourName.contains("-->")) {
                    String[] split = classHourName.split("-->");
                    videoClassNmber.setText(split[1]);
                    videoTitle.setText(split[0]);
                } else {
                    videoTitle.setText(classHourName);
                }
            }
            videoDocNameTv.setText(dataBean.getFileName());
            videolooks.setText(dataBean.getFinishStudyCount() + "");
            videolooksnow.setText(dataBean.getStudyCount() + "");
            videolookswt.setText(dataBean.getNoStudyCount() + "");

            videoPptNameTv.setText(dataBean.getPPTName());
            videoFileNameTv.setText(dataBean.getPPTVideoName());


            Glide.with(this).load(Url.ip + courseImg)
                    .error(R.mipmap.test_default_pic)
                    .into(coverView);
            mVideoView.setCoverView(coverView);

            // 是否限制拖动进度（字段LimitWatch）
            String limitWatch = dataBean.getLimitWatch();
            // Boolean.parseBoolean accepts "true" in any letter case; only then is dragging the
            // progress bar disabled.
            if (!TextUtils.isEmpty(limitWatch) && Boolean.parseBoolean(limitWatch)) {
                mediaController.setDisableProgress(true);
            } else {
                mediaController.setDisableProgress(false);
            }
            //文件列表
            if (!TextUtils.isEmpty(dataBean.getFileUrl())) {
                downloadDocLayout.setVisibility(View.VISIBLE);
            } else {
                downloadDocLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(dataBean.getPPTUrl())) {
                downloadPptLayout.setVisibility(View.VISIBLE);
            } else {
                downloadPptLayout.setVisibility(View.GONE);
            }
            L.e(TAG, "FUCK   >>>>>>>>>>>>>>>   " + dataBean.getPPTVideoUrl());
            if (!TextUtils.isEmpty(dataBean.getPPTVideoUrl().trim())) {
                videoFileLayout.setVisibility(View.VISIBLE);
            } else {
                videoFileLayout.setVisibility(View.GONE);
            }

            //培训类型
            if (!TextUtils.isEmpty(dataBean.getTrainingTypeName())) {
                tvTraining.setText(dataBean.getTrainingTypeName());
            }

            //文件列表2
            if (!TextUtils.isEmpty(dataBean.getFileUrl2().trim())) {
                downloadFile2Layout.setVisibility(View.VISIBLE);
            } else {
                downloadFile2Layout.setVisibility(View.GONE);
            }
            videoFile2NameTv.setText(dataBean.getFileName2());

            //文件列表3
            if (!TextUtils.isEmpty(dataBean.getFileUrl3().trim())) {
                downloadFile3Layout.setVisibility(View.VISIBLE);
            } else {
                downloadFile3Layout.setVisibility(View.GONE);
            }
            videoFile3NameTv.setText(dataBean.getFileName3());
            //保存各个文件url
            videoDocDownloadTv.setTag(bean.getData().getFileUrl());
            videoPptDownloadTv.setTag(bean.getData().getPPTUrl());
            videoFileDownTv.setTag(bean.getData().getPPTVideoUrl());

            videoFile2DownloadTv.setTag(bean.getData().getFileUrl2());
            videoFile3DownloadTv.setTag(bean.getData().getFileUrl3());

            //作业
            String homeWorkSubmit = dataBean.getHomeWorkSubmit();
            // The homework section appears only when HomeWorkSubmit is true; Submit then chooses
            // between the uploaded and not-uploaded styles.
            if (!TextUtils.isEmpty(homeWorkSubmit) && Boolean.parseBoolean(homeWorkSubmit)) {
                homeworkLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(dataBean.getSubmit()) && Boolean.parseBoolean(dataBean.getSubmit())) {
                    tvHomeHint.setText("【 已上传 】");
                    tvHomeHint.setTextColor(ContextCompat.getColor(this, R.color.tv_course_list));
                    tvCommitHomeWork.setText("重新上传");
                    tvCommitHomeWork.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_code_btn_blue));
                } else {
                    tvHomeHint.setText("【 未上传 】");
                    tvHomeHint.setTextColor(ContextCompat.getColor(this, R.color.tv_commit_homework_hint));
                    tvCommitHomeWork.setText("上传作业");
                    tvCommitHomeWork.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_code_btn));
                }
            } else {
                homeworkLayout.setVisibility(View.GONE);
            }

            //考试
            String testSubmit = dataBean.getTestSubmit();
            if (!TextUtils.isEmpty(testSubmit) && Boolean.parseBoolean(testSubmit)) {
                testLayout.setVisibility(View.VISIBLE);
            } else {
                testLayout.setVisibility(View.GONE);
            }

            //视频观看时长
            String videoLookTime = dataBean.getVideoLookTime();
            // Saved times are converted to milliseconds, e.g. "00:05:00" gives 300 s, which is
            // 300000 ms.
            if (!TextUtils.isEmpty(dataBean.getVideoTatalLookTime())) {
                String videoTatalLookTime = dataBean.getVideoTatalLookTime();
                mVideoTatalLookTime = String.valueOf(stringToSecond(videoTatalLookTime) * 1000);
            }
            if (!TextUtils.isEmpty(videoLookTime)) {
                int lookPosition = (int) (stringToSecond(videoLookTime) * 1000);
                mVideoLookTime = String.valueOf(lookPosition);
                Log.e("FUCK", ">>>>>>>>>> mVideoLookTime = " + mVideoLookTime+" , "+lookPosition);
                // The saved position becomes the player's start position, and the options are
                // applied to the view again so the new value is included.
                options.setInteger("start-position", Integer.valueOf(mVideoLookTime));
                mVideoView.setAVOptions(options);
            }
        }
        // Runs even when the payload has no data, so the loading dialog always closes.
        cancelLoadingDialog();
    }

    /**
     * Starts playback from the start button: clears answered questions so every quiz shows again,
     * fires the first tick at once and schedules the first progress report after 8 seconds.
     */
    private void doStart() {
        //讲辅助集合中的内容先进行清空操作
        if (answeredQuestions.length() != 0) {
            answeredQuestions.delete(0, answeredQuestions.length());
        }

        mHandler.sendEmptyMessage(START);
        mVideoView.start();
        loadingView.setVisibility(View.VISIBLE);
        imgStart.setVisibility(View.GONE);
        //更新观看时间
        mRecordHanlder.sendEmptyMessageDelayed(RECORD_TIME, 8000);
    }

    @SuppressLint("HandlerLeak")
    private Handler mRecordHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RECORD_TIME:
                    // 是否登录
                    try {
                        // A login value of 0 returns without re-queuing, which stops the reports
                        // for the rest of the screen's life; if parsing fails the error is logged
                        // and the report still goes out.
                        if (Integer.parseInt(Tools.isLogin()) == 0) {
                            return;
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, "FUCK , 记录播放位置： ", ex);
                    }
                    // Nothing is sent until both times are known, from the saved detail or from a
                    // tick, but the next report is still queued.
                    if (presenter != null && !TextUtils.isEmpty(mVideoLookTime) && !TextUtils.isEmpty(mVideoTatalLookTime)) {
                        String LookTime = TimeUtils.long2string2(Long.parseLong(mVideoLookTime));
                        String TotalLookTime = TimeUtils.long2string2(Long.parseLong(mVideoTatalLookTime));
                        Log.e(TAG, "FUCK , 记录播放位置：mVideoLookTime = " + LookTime + " ,, mVideoTatalLookTime = " + TotalLookTime);
                        presenter.setVideoLookTime(MapUtils.getSetVideoLookTime(classHourId, LookTime, TotalLookTime));
                    }
                    sendEmptyMessageDelayed(RECORD_TIME, 10000);
                    break;
            }
        }
    };


    @OnClick({R.id.imgStart, R.id.video_doc_download_tv, R.id.video_ppt_download_tv, R.id.vodeo_test_btn, R.id.video_video_download_tv, R.id.video_file2_download_tv, R.id.video_file3_download_tv, R.id.tv_commit_homework})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgStart:
                // Playback needs the URL from the detail callback and storage permissions; once
                // granted the path is set with a Referer header built from Url.ip and playback
                // starts.
                if (!TextUtils.isEmpty(videoUrl)) {
                    //请求权限
                    String[] permission = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                    requestPermission(permission, new PermissonListener() {
                        @Override
                        public void onGranted() {

                            LogUtils.e(TAG, ">>>>>>>>>>>>>>>  视频地址:" + videoUrl);
                            Map<String, String> headers = new HashMap<>();
                            headers.put("Referer", Url.ip + "/");
                            mVideoView.setVideoPath(videoUrl, headers);
                            doStart();
                        }

                        @Override
                        public void onDenied(List<String> permissonList) {
                            toast("视频播放需要设置应用读写权限");
                        }
                    });
                } else {
                    Toast.makeText(this, "获取视频失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.video_doc_download_tv:
                String docName = dataBean.getFileName();
                downUrl(docName, videoDocDownloadTv);
                break;
            case R.id.video_ppt_download_tv:
                String pptName = dataBean.getPPTName();
                downUrl(pptName, videoPptDownloadTv);
                break;
            case R.id.video_video_download_tv:
                String videoFileName = dataBean.getPPTVideoName();
                // This row's file is saved under its name with ".ppt" appended.
                downUrl(videoFileName + ".ppt", videoFileDownTv);
                break;

            case R.id.video_file2_download_tv:
                String fileName2 = dataBean.getFileName2();
                downUrl(fileName2, videoFile2DownloadTv);
                break;
            case R.id.video_file3_download_tv:
                String fileName3 = dataBean.getFileName3();
                downUrl(fileName3, videoFile3DownloadTv);
                break;

            case R.id.vodeo_test_btn:
                // Opens the test page in the web view screen with type "2" and the class hour's
                // identity.
                startActivity(new Intent(this, Activity_WebView.class)
                        .putExtra("TeacherName", TeacherName)
                        .putExtra("TeacherHead", TeacherHead)
                        .putExtra("ClassHourName", classHourName)
                        .putExtra("type", "2")
                        .putExtra("ClassHourId", classHourId)
                );
                break;
            case R.id.tv_commit_homework:
                //请求权限
                String[] permission = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                // Upload needs write permission; onActivityResult treats RESULT_OK for request
                // code 0 as a finished upload.
                requestPermission(permission, new PermissonListener() {
                    @Override
                    public void onGranted() {
                        Activity_SelectFile.newInstance(Activity_Study_Video.this, classHourId, 0);
                    }

                    @Override
                    public void onDenied(List<String> permissonList) {

                    }
                });
                break;
        }
    }

    //下载方法
    private void downUrl(String name, TextView textView) {
        String fileUrl = (String) textView.getTag();
        final String downUrl = Url.ip + fileUrl;
        final String typeStr = "文档";

        if (textView.getText().toString().equals("打开")) {
            try {
                L.e(TAG, ">>>>>> 打开文件失败 >>> " + textView.getTag());

                OpenFile.openAndroidFile(this, (String) textView.getTag());
            } catch (Exception e) {
                L.e(TAG, ">>>>>> 打开文件失败 >>> " + e.toString());

                toast(getString(R.string.openFile));
            }
        } else {
            textView.setText("下载中..");
            // While downloading, the label reads "下载中.."; a Handler created on the calling main
            // thread is passed to the download.
            Retrofit2Utils.getInstance().down(name, downUrl, new android.os.Handler(), new OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    // After success the row switches to open mode and the download is recorded in
                    // SQLite under the user id; the stored file name is the last URL segment, e.g.
                    // "/upload/a/b.pdf" gives "b.pdf".
                    textView.setText("打开");
                    String absolutePath = file.getAbsolutePath();
                    textView.setTag(absolutePath);
                    L.e(TAG, ">>>>>>>>>>>>>> file path = " + absolutePath);
                    String[] ss = fileUrl.split("/");
                    SqliteUtils.getInstance().addDownUrl(sharepreferences.getString("Uid"), name, ss[ss.length - 1], fileUrl, file.getPath());
                }

                @Override
                public void onDownloading(int progress) {
                }

                @Override
                public void onDownloadFailed() {
                    // On failure the label goes back to the download text, so the next tap tries
                    // again.
                    textView.setText(typeStr + "下载");
                    toast("下载失败，请重试");
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with RESULT_OK switches the homework row to the uploaded style, the same
        // one updateUi uses when Submit is true.
        if (resultCode == RESULT_OK && requestCode == 0) {
            tvHomeHint.setText("【 已上传 】");
            tvHomeHint.setTextColor(ContextCompat.getColor(this, R.color.tv_course_list));
            tvCommitHomeWork.setText("重新上传");
            tvCommitHomeWork.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_code_btn_blue));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the click handler to this activity's views.
        ButterKnife.bind(this);
    }
}
