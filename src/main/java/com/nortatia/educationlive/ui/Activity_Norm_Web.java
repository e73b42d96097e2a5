/*
 * Shows one web page under the base title bar, with the title and address passed as extras by
 * newInstance and read back in init.
 */
package com.nortatia.educationlive.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.utils.base.BaseActivity;

/**
 * 标题加网页（隐私政策、用户协议）
 */
public class Activity_Norm_Web extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    /**
     * The extra keys "title" and "url" here must match the keys init reads.
     */
    public static void newInstance(Context mContext, String title, String url) {
        mContext.startActivity(new Intent(mContext, Activity_Norm_Web.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_norm_web;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // true wires the back button to finish this screen.
        setBaseTitle(getIntent().getStringExtra("title"), true);
        // A plain WebViewClient keeps links that are followed inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void doWork(Context mContext) {

    }
}
