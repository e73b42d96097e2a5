/*
 * Shows the details of one taught class hour: a video player for its stream, a title and second
 * field parsed from its name, a list of its classes, and up to two downloadable attachments (a
 * document and a slide deck). init sets up the player and asks the presenter. The presenter's
 * reply in getClassHourDetail fills the views and keeps the video url, with the attachment urls
 * held in view tags, for later clicks. onViewClicked starts playback, downloads or opens an
 * attachment through downUrl, or opens the homework screen. The media controller toggles
 * full-screen mode, and back or the title arrow undo it, with isFull recording which layout is
 * active.
 */
package com.nortatia.educationlive.teacherUI;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.ClassHourDetailBean;
import com.nortatia.educationlive.mvp.presenter.ClassHourDetailPresenter;
import com.nortatia.educationlive.mvp.view.ImpClassHourDetailView;
import com.nortatia.educationlive.qiniu.MediaController;
import com.nortatia.educationlive.teacherUI.adapter.Adapter_Teaching_Details;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.systemUtils.OpenFile;
import com.nortatia.educationlive.utils.systemUtils.retrofit.OnDownloadListener;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Activity_Teaching_Details extends BaseActivity implements ImpClassHourDetailView, MediaController.OnClickFullScreenListener {
    private static final String DEFAULT_TEST_URL = "rtmp://live.hkstv.hk.lxdns.com/live/hks";
    @BindView(R.id.orderLinear)
    LinearLayout orderLinear;
    @BindView(R.id.mystudent_title)
    TextView mystudentTitle;
    @BindView(R.id.mystudent_num)
    TextView mystudentNum;
    @BindView(R.id.videoView)
    PLVideoTextureView mVideoView;
    @BindView(R.id.StatInfoTextView)
    TextView mStatInfoTextView;
    @BindView(R.id.mystudent_contents_tv)
    TextView waitContentsTv;
    @BindView(R.id.mystudent_download_tv)
    TextView waitDownloadTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingView)
    ProgressBar loadingView;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * True while the landscape full-screen layout is shown. While it is set, the back key and the
     * title arrow leave full screen instead of closing.
     */
    private boolean isFull = false;
    private Adapter_Teaching_Details adapter;
    private List<ClassHourDetailBean.DataBean.ClassListBean> lists;
    private ClassHourDetailPresenter presenter;
    private DisplayMetrics displayMetrics;
    /**
     * Set from the detail reply; until then it is null, so tapping play only shows a failure
     * toast.
     */
    private String videoUrl;
    @BindView(R.id.imgStart) ImageView imgStart;
    @BindView(R.id.downLinearLayout) LinearLayout downLinearLayout;
    @BindView(R.id.downLinearLayout1) LinearLayout downLinearLayout1;
    @BindView(R.id.downLinearLayout2) LinearLayout downLinearLayout2;
    @BindView(R.id.mystudent_contents_tv2) TextView waitContentsTv2;
    @BindView(R.id.mystudent_download_tv2) TextView waitDownloadTv2;
    /**
     * Read from the "id" extra. It is shared with the list adapter and with the homework button.
     */
    private String classHourId;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_teaching_details;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseTitle("授课详情", true);
        // The title arrow mirrors onBackPressed, so it leaves full screen before it closes the
        // screen.
        titleLeftIv.setOnClickListener(v -> {
            if (isFull) {
                notFull();
            } else {
                finish();
            }
        });
        initVideoView();
        presenter = new ClassHourDetailPresenter(this);
        classHourId = getIntent().getStringExtra("id");
        presenter.getClassHourDetail(MapUtils.getClassHourDetailMap(classHourId));
    }

    private void initVideoView() {
        // The screen density is kept for notFull, which converts 230dp to pixels, and for the
        // media controller.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Keeps the display awake while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Set buffering indicator
        mVideoView.setBufferingIndicator(loadingView);

        View coverView = findViewById(R.id.coverView);
        mVideoView.setCoverView(coverView);

        // Player options
        AVOptions options = new AVOptions();
        options.setInteger("live-streaming", 0);
        options.setInteger("mediacodec", 0);
        options.setInteger("log-level", 0);

        options.setInteger("live-streaming", 1);
        options.setInteger("fast-open", 3);
        // The timeout is in milliseconds: 30 * 1000 is 30 seconds.
        options.setInteger("timeout", 30 * 1000);
        options.setInteger("max-cache-buffer-duration", 4000);
        mVideoView.setAVOptions(options);
        // The controller gets the player and the density. This activity receives its full-screen
        // clicks, and its live-finish callback does nothing.
        MediaController mediaController = new MediaController(this, true, mVideoView, displayMetrics.density);
        mediaController.setAnchorView(mVideoView);
        mediaController.setOnFullScreenClickListener(this);
        mediaController.setOnLiveFinishListener(() -> {

        });
        mVideoView.setMediaController(mediaController);

        // Playback stops at the end instead of restarting.
        mVideoView.setLooping(false);
    }

    /**
     * Entering full screen forces landscape, hides the status bar, the details panel and the title
     * bar, and stretches the frame to fill its parent with the video fitted to it.
     */
    @Override
    public void onClickFullScreenTrue() {
        isFull = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        orderLinear.setVisibility(View.GONE);
        titleBarLayout.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(params);
        mVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);

    }

    @Override
    public void onClickFullScreenFalse() {
        notFull();
    }

    @Override
    public void onBackPressed() {
        if (isFull) {
            notFull();
        } else {
            finish();
        }
    }

    /**
     * Undoes onClickFullScreenTrue step for step: portrait, status bar back, panels shown, frame
     * back to a fixed height, and video at its original aspect ratio.
     */
    private void notFull() {
        isFull = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        orderLinear.setVisibility(View.VISIBLE);
        titleBarLayout.setVisibility(View.VISIBLE);
        // Converts 230dp to pixels, e.g. density 3.0 gives 690; the int cast drops any fraction.
        int _230dp = (int) (230f * displayMetrics.density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, _230dp);
        frameLayout.setLayoutParams(params);
        mVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_ORIGIN);
    }

    @Override
    public void doWork(Context context) {
        lists = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter_Teaching_Details(this, lists, classHourId);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video is paused when the screen is left, and onResume does not restart it.
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback as the screen is destroyed.
        mVideoView.stopPlayback();
    }

    /**
     * Converts the reported bitrate to kilobits per second by integer division by 1024, e.g.
     * 2,560,000 becomes 2500. It posts the text to the UI thread so it can be called from any
     * thread.
     */
    private void updateStatInfo() {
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
    public void getClassHourDetail(ClassHourDetailBean classHourDetailBean) {
        if (classHourDetailBean.isResult()) {
            videoUrl = classHourDetailBean.getData().getVideoUrlOSS();
            String titleName = classHourDetailBean.getData().getClassHourName();
            try {
                // The name is split on "-->": the part before goes to the title view and the part
                // after to the num view. A name without the separator throws on index 1, which the
                // catch absorbs after the title is set; a null name throws before either view is
                // set.
                mystudentTitle.setText(titleName.split("-->")[0] == null ? "" : titleName.split("-->")[0]);
                mystudentNum.setText(titleName.split("-->")[1] == null ? "" : titleName.split("-->")[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null class list leaves the rows unchanged; the adapter is notified either way.
            if (classHourDetailBean.getData().getClassList() != null) {
                lists.addAll(classHourDetailBean.getData().getClassList());
            }
            adapter.notifyDataSetChanged();
            // An attachment counts only when both its name and its url are non-empty, e.g. a file
            // url with no file name hides the document row.
            boolean isFileUrl = true;
            boolean isPPt = true;
            if (TextUtils.isEmpty(classHourDetailBean.getData().getFileUrl()) || TextUtils.isEmpty(classHourDetailBean.getData().getFileName())) {
                isFileUrl = false;
            }
            if (TextUtils.isEmpty(classHourDetailBean.getData().getPPTName()) || TextUtils.isEmpty(classHourDetailBean.getData().getPPTUrl())) {
                isPPt = false;
            }
            // The outer panel shows when at least one attachment exists, and each inner row shows
            // only for its own attachment. The name goes into the name view's tag and the server
            // url into the download view's tag, which downUrl reads on click.
            if (isFileUrl || isPPt) {
                downLinearLayout.setVisibility(View.VISIBLE);
                if (isFileUrl && isPPt) {
                    downLinearLayout1.setVisibility(View.VISIBLE);
                    waitContentsTv.setText(classHourDetailBean.getData().getFileName());
                    waitContentsTv.setTag(classHourDetailBean.getData().getFileName());
                    waitDownloadTv.setTag(classHourDetailBean.getData().getFileUrl());

                    downLinearLayout2.setVisibility(View.VISIBLE);
                    waitContentsTv2.setText(classHourDetailBean.getData().getPPTName());
                    waitContentsTv2.setTag(classHourDetailBean.getData().getPPTName());
                    waitDownloadTv2.setTag(classHourDetailBean.getData().getPPTUrl());
                } else if (isFileUrl) {
                    downLinearLayout1.setVisibility(View.VISIBLE);
                    waitContentsTv.setText(classHourDetailBean.getData().getFileName());
                    waitContentsTv.setTag(classHourDetailBean.getData().getFileName());
                    waitDownloadTv.setTag(classHourDetailBean.getData().getFileUrl());
                } else if (isPPt) {
                    downLinearLayout2.setVisibility(View.VISIBLE);
                    waitContentsTv2.setText(classHourDetailBean.getData().getPPTName());
                    waitContentsTv2.setTag(classHourDetailBean.getData().getPPTName());
                    waitDownloadTv2.setTag(classHourDetailBean.getData().getPPTUrl());
                } else {
                    downLinearLayout.setVisibility(View.GONE);
                    downLinearLayout1.setVisibility(View.GONE);
                    downLinearLayout2.setVisibility(View.GONE);
                }
            }
        } else {
            toast(classHourDetailBean.getMsg());
        }
    }

    @OnClick({R.id.mystudent_download_tv, R.id.mystudent_download_tv2, R.id.imgStart, R.id.mystudent_showWork_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgStart:
                // Playback needs the url from the detail reply. The start image is hidden and the
                // loading spinner shown while the stream connects.
                if (!TextUtils.isEmpty(videoUrl)) {
                    mVideoView.setVideoPath(videoUrl);
                    mVideoView.start();
                    imgStart.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(this, "获取视频失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.mystudent_download_tv:
                // The name stored in the tag, not the text on screen, decides the local file name.
                String fileName = (String) waitContentsTv.getTag();
                downUrl(fileName, waitDownloadTv);
                break;
            case R.id.mystudent_download_tv2:
                String fileNamePPT = (String) waitContentsTv2.getTag();
                downUrl(fileNamePPT, waitDownloadTv2);

                break;
            case R.id.mystudent_showWork_tv:
                // Homework opens only when a class hour id was passed in.
                if (!TextUtils.isEmpty(classHourId)) {
                    Activity_CheckHomeWork.newIntance(this, classHourId);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Strips any directories, e.g. "a/b.ppt" becomes "b.ppt"; null stays null.
     */
    private static String localFileName(String fileName) {
        return fileName == null ? null : new File(fileName).getName();
    }

    /**
     * Serves both attachment rows: the download TextView's text is its state and its tag is its
     * target. Before a download the tag is the server path, joined to Url.ip to form the request.
     * After success the tag becomes the local absolute path and the text the open label, so the
     * next click opens the local file.
     */
    private void downUrl(String fileName, final TextView text) {
        // Built before the branch, but only the download branch uses it.
        String downUrl = Url.ip + text.getTag();
        if (text.getText().toString().equals("打开")) {
            try {
                OpenFile.openAndroidFile(this, (String) text.getTag());
            } catch (Exception e) {
                toast(getString(R.string.openFile));
            }
        } else {
            // Any text other than the open label, including this in-progress one, starts a
            // download when clicked.
            text.setText("下载中..");
            Retrofit2Utils.getInstance().down(localFileName(fileName), downUrl, new Handler(), new OnDownloadListener() {

                @Override
                public void onDownloadSuccess(File file) {
                    text.setText("打开");
                    text.setTag(file.getAbsolutePath());
                }

                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownloadFailed() {
                    // Puts a download label back so the row can be retried; the tag still holds
                    // the server path.
                    text.setText("文档下载");
                    toast("下载失败，请重试");
                }
            });
        }
    }
}
