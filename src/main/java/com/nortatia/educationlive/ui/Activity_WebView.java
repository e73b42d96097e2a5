/*
 * Shows one of six server web pages in a WebView, chosen by the "type" intent extra, and sets the
 * screen title to match. Intent extras supply the class-hour, teacher, notice and file values that
 * are appended to the page address. For the exam pages (types 2 and 5) a JavaScript bridge named
 * ZSApp lets the page close the screen or open the teacher-appraisal screen. The WebView is paused
 * and resumed with the activity and destroyed in onDestroy.
 */
package com.nortatia.educationlive.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.utils.LogUtils;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

public class Activity_WebView extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.web_rootlayout)
    RelativeLayout webRootlayout;

    /**
     * Copied from intent extras in init, so the JavaScript bridge can forward them to the
     * appraisal screen later.
     */
    private String classHourId;
    private String teacherName;
    private String teacherHead;
    private String classHourName;
    private String type;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseTitle("", true);
        String NoticeID = getIntent().getStringExtra("NoticeID");
        //类时id
        classHourId = getIntent().getStringExtra("ClassHourId");
        //教师姓名
        teacherName = getIntent().getStringExtra("TeacherName");
        //教师头像
        teacherHead = getIntent().getStringExtra("TeacherHead");
        //课时名称
        classHourName = getIntent().getStringExtra("ClassHourName");
        //作业详情
        String url=getIntent().getStringExtra("url");
        //Log打印
        Log.d("WebView", teacherHead + ":" + teacherName + ":" + classHourName);
        //type为0代表医院简介，为1代表招生专栏，为2为题库详情
        type = getIntent().getStringExtra("type");
        webView.getSettings().setJavaScriptEnabled(true);//如果页面中有JS,需要设置此项
        //WebView开启图文混排模式
        WebSettings set = webView.getSettings();
        set.setBlockNetworkImage(false);//取消图片加载屏蔽
        // Loading each clicked link in this same WebView and returning true keeps navigation
        // inside the app instead of handing the link to a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//在页面中打开文章链接
                view.loadUrl(url);
                return true;
            }
        });
        String pageUrl = null;
        int index = -1;
        // Maps the string extra to an int for the second switch. Any value other than "0" to "5"
        // leaves index at -1, no case matches, the title stays empty and no page is loaded.
        switch (type) {
            case "0":
                index = 0;
                break;
            case "1":
                index = 1;
                break;
            case "2":
                index = 2;
                break;
            case "3":
                index = 3;
                break;
            case "4":
                index = 4;
                break;
            case "5":
                index = 5;
                break;
        }
        switch (index) {
            case 0:
                titleTv.setText("医院简介");
                pageUrl = Url.ip + "/WebPage/App/index.html#/introduction";
                webView.loadUrl(pageUrl);
                break;
            case 1:
                titleTv.setText("招生专栏");
                pageUrl = Url.ip + "/WebPage/App/index.html#/specialCol";
                webView.loadUrl(pageUrl);
                break;
            case 2:
                titleTv.setText("开始答题");
                // The exam page gets its login state, token and class-hour id as query parameters
                // after the # fragment, e.g. #/exam?IsLogin=1&Token=...&ClassHourId=..., and reads
                // them from its own address.
                pageUrl = Url.ip + "/WebPage/App/index.html#/exam?IsLogin=" + Tools.isLogin() + "&Token=" + Tools.getToken() + "&ClassHourId=" + classHourId;
                webView.loadUrl(pageUrl);
                webView.addJavascriptInterface(new JsInterface(), "ZSApp");
                break;
            // 3，消息详情给一个，类型，id-》详情
            case 3:
                titleTv.setText("公告详情");
                pageUrl = Url.ip + "/WebPage/App/index.html#/notice?Id=" + NoticeID;
                webView.loadUrl(pageUrl);
                break;
            case 4:
                titleTv.setText("作业详情");
                webView.getSettings().setUseWideViewPort(true);//将图片调整到适合webView的大小
                webView.getSettings().setJavaScriptEnabled(true);// 设置JS支持
                // The "url" extra is a path on the server; it is appended to Url.ip and passed
                // unencoded as the src parameter of an external viewer page that renders the
                // document.
                pageUrl = "http://view.officeapps.live.com/op/view.aspx?src=" + Url.ip + url;
                webView.loadUrl(pageUrl);
                break;
            case 5:
                titleTv.setText("考核详情");
                pageUrl = Url.ip + "/WebPage/APP/#/exams?Token="+Tools.getToken()+"&TestId="+classHourId;
                webView.loadUrl(pageUrl);
                webView.addJavascriptInterface(new JsInterface(), "ZSApp");
                break;
        }
        // the url may carry the login token, so only the page type is logged
        LogUtils.e(TAG, ">>>> Url loaded, type = " + type);
    }

    @Override
    public void doWork(Context mContext) {
    }

    /**
     * resumeTimers pairs with pauseTimers in onPause; both act on every WebView in the process,
     * not just this one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        webView.clearCache(true);
        //从父布局移除webview,避免queuworker错误
        webRootlayout.removeView(webView);
        //禁止webview,切断与activity的关系
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    /**
     * Request code 100 is the one evaluateTeacher uses, so when the appraisal screen returns
     * RESULT_OK this page closes as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }

    class JsInterface {
        public JsInterface() {
        }

        @JavascriptInterface
        public void evaluateBacktolistPage() {
            finish();
        }

        @JavascriptInterface
        public void evaluateTeacher() {
            startActivityForResult(new Intent(Activity_WebView.this, Activity_Appraise_Teacher.class)
                    .putExtra("TeacherName", teacherName)
                    .putExtra("TeacherHead", teacherHead)
                    .putExtra("ClassHourName", classHourName)
                    .putExtra("ClassHourId", classHourId), 100);
        }
    }
}
