/*
 * Shows a course document in a WebView with a countdown of the study time still needed. On start
 * it asks the presenter for the course's PDF record. The reply's remaining time, written as
 * "hh:mm:ss", is converted to seconds and counted down once per second, and a Handler sends the
 * latest formatted time to the presenter every 10 seconds. A back action sends the time once more,
 * and the screen closes only in the onPDFWatch reply. onDestroy tears down the timer, the pending
 * Handler messages and the WebView.
 */
package com.nortatia.educationlive.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.GetCoursePDFBean;
import com.nortatia.educationlive.mvp.presenter.PDFPresenter;
import com.nortatia.educationlive.mvp.view.ImpPDFView;
import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.sql.SharepreferencesUtils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

public class ActivityPDF extends BaseActivity implements ImpPDFView {

    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.web_layout)
    RelativeLayout rootLayout;

    private PDFPresenter presenter;
    private int mSecond = 0;
    private CountDownTimer countDownTimer;
    private String mClassHourId;
    private String mLastLookTime = "";

    /**
     * Starts this screen, passing the document name and class hour id as the "title" and
     * "classHourId" extras that init reads back.
     */
    public static void newInstance(Context mContext, String docName, String classHourId) {
        mContext.startActivity(new Intent(mContext, ActivityPDF.class)
                .putExtra("title", docName)
                .putExtra("classHourId", classHourId)
        );
    }

    public ActivityPDF() {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        mClassHourId = getIntent().getStringExtra("classHourId");
        titleTv.setText(title);
        presenter = new PDFPresenter(this);
        // The reply arrives in onGetCoursePDF, which starts the countdown and the 10-second save
        // loop.
        presenter.GetCoursePDF(mClassHourId);
    }

    @Override
    public void doWork(Context context) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.clearCache(true);
        mWebView.getSettings().setSupportZoom(true);
        // Clicked links load in this same WebView; returning true tells the WebView that the host
        // has handled the URL.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        String token = SharepreferencesUtils.getInstance().getString("token");
        // The saved token and the class hour id travel as query parameters of the page's hash
        // route.
        mWebView.loadUrl(Url.ip + "/WebPage/App/index.html#/pdf?Token=" + token + "&ClassHourId=" + mClassHourId);
    }


    /**
     * 更新学习记时状态
     */
    private void recordTime() {
        if (presenter != null) {
            // mLastLookTime holds the remaining time last formatted by secondToStringTime, or ""
            // if nothing has been formatted yet.
            presenter.pdfWatch(mClassHourId, mLastLookTime);
        }
    }

    /**
     * An empty time leaves the timer and the text untouched; a time that adds up to zero shows the
     * finished label without starting a timer.
     */
    private void startCountDown(String time) {
        if (TextUtils.isEmpty(time)) {
            return;
        }
        mSecond = stringTimeToSecond(time);
        if (mSecond != 0) {
            countDown();
        } else {
            updateTimeUI(0);
        }
    }

    private void countDown() {
        // mSecond is decremented on each tick instead of being read from millisUntilFinished, and
        // onFinish forces the finished label.
        countDownTimer = new CountDownTimer(mSecond * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSecond = mSecond - 1;
                updateTimeUI(mSecond);
            }

            @Override
            public void onFinish() {
                updateTimeUI(0);
            }
        };
        countDownTimer.start();
    }

    /**
     * 倒计时UI
     *
     * @param mSecond second
     */
    private void updateTimeUI(int mSecond) {

        // For zero, secondToStringTime is not called, so mLastLookTime keeps the last nonzero
        // value it was given.
        if (mSecond == 0) {
            timeTv.setText("已学习");
        } else {
            String time = secondToStringTime(mSecond);
            String tipStr = "您再学习 " + time + " 可完成学习，加油！";
            SpannableString spannableString = new SpannableString(tipStr);
            int colorWrite = getResources().getColor(R.color.color_white);
            int colorOrange = getResources().getColor(R.color.color_text_orange);
            // The prefix "您再学习 " is 5 characters, so 0..5 is white, the time runs from 5 to 5 +
            // length in orange, and the rest is white; for "02分05秒" orange covers 5..11.
            spannableString.setSpan(new ForegroundColorSpan(colorWrite), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(colorOrange), 5, 5 + time.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(colorWrite), time.length() + 5, tipStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            timeTv.setText(spannableString);
        }
    }

    /**
     * 秒数转文字时间格式
     *
     * @param mSecond second
     * @return String
     */
    private String secondToStringTime(int mSecond) {
        // Worked example: 3725 gives h = 1, m = (3725 - 3600) / 60 = 2, s = 5, so the result is
        // "01时02分05秒" and mLastLookTime becomes "01:02:05".
        int h = mSecond / 3600;
        int m = (mSecond - (h*3600)) / 60;
        int s = mSecond - (h*3600) - (m*60);
        String sec = (s>9 ?"" : "0")+s;
        String min = (m>9 ?"" : "0")+m;
        String hour = (h>9 ?"" : "0")+h;
        // This side effect is what recordTime reports, so every tick that shows a nonzero time
        // also updates the value to be saved.
        mLastLookTime = hour + ":" + min + ":" + sec;

        // Leading zero units are dropped: 65 gives "01分05秒" and 5 gives "05秒".
        if (h > 0) {
            return hour + "时" + min + "分" + sec + "秒";
        } else if (m > 0) {
            return min + "分" + sec + "秒";
        } else return sec + "秒";
    }

    /**
     * 文字时间转秒数
     *
     * @param time
     * @return
     */
    private int stringTimeToSecond(String time) {
        // Needs at least three numeric parts; "01:02:05" gives 3600 + 120 + 5 = 3725, which is the
        // inverse of secondToStringTime.
        String[] settime = time.split(":");//以:切割成字符数组 以时，分，秒分割

        int second = 0;
        if (settime != null && settime.length > 0) {
            String timehour = settime[0];
            String timeminue = settime[1];
            String timesecond = settime[2];

            int h = Integer.parseInt(timehour);  //时
            int reminue = Integer.parseInt(timeminue); //分
            int res = Integer.parseInt(timesecond);   //秒
            second = h * 3600 + reminue * 60 + res;
        }
        
        return second;
    }

    @OnClick(R.id.title_left_iv)
    public void onViewClicked() {
        // Marks the exit so that the onPDFWatch reply to this last save closes the screen.
        isBack = true;
        recordTime();
    }

    /**
     * Set only by the two back actions; periodic saves from mHandler leave it false, so their
     * replies do not close the screen.
     */
    private boolean isBack = false;//是否是返回操作


    @Override
    public void onBackPressed() {
        // super is not called, so the activity stays open until onPDFWatch finishes it.
        isBack = true;
        recordTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
        mWebView.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
        mWebView.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before destroy().
        rootLayout.removeView(mWebView);
        mWebView.destroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Clears pending messages so the 10-second save loop ends with the activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void finish() {
        // Empties the window's decor view before the base finish runs.
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
        super.finish();
    }

    @Override
    public void onPDFWatch(boolean isSuccess) {
        // Finishes whether or not the save succeeded, but only after a back action.
        if (isBack){
            ActivityPDF.this.finish();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            recordTime();//每10秒更新一次
            sendEmptyMessageDelayed(1, 10000);// 设置这个延迟开启定时器
        }
    };

    @Override
    public void onGetCoursePDF(GetCoursePDFBean bean) {
        if (bean.isResult()){
            GetCoursePDFBean.DataBean dataBean = bean.getData();
            String lastLookTime = dataBean.getLastLookTime();
            boolean isFinish = dataBean.isIsFinish();
            // A finished course passes "00:00:00", which shows the finished label with no timer;
            // otherwise lastLookTime is counted down as the remaining time.
            if (isFinish){
                startCountDown("00:00:00");
            }else {
                startCountDown(lastLookTime);
            }
            if (mHandler!=null) {
                // Starts the save loop; after a failed result neither the countdown nor the loop
                // starts.
                mHandler.sendEmptyMessageDelayed(1, 10000);
            }
        }else {
            toast(bean.getMsg());
        }
    }
}
