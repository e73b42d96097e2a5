/*
 * Lists the downloadable documents and lets the user download each one or open the downloaded
 * documents screen. The presenter fetches the list and answers through getDownDocList or onFail,
 * which also stop the refresh spinner. The data is reloaded in onResume and on each pull to
 * refresh. Each row's button text doubles as its state. Finished downloads are recorded in SQLite,
 * and on the next load that record marks the matching rows as already downloaded.
 */
package com.nortatia.educationlive.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.DownDocBean;
import com.nortatia.educationlive.mvp.presenter.DownDocPresenter;
import com.nortatia.educationlive.mvp.view.ImpDownDocView;
import com.nortatia.educationlive.ui.adapter.Adapter_DownDoc;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.sql.sqlite.SqliteUtils;
import com.nortatia.educationlive.utils.systemUtils.L;
import com.nortatia.educationlive.utils.systemUtils.retrofit.OnDownloadListener;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Activity_DownDoc extends BaseActivity implements ImpDownDocView, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private Adapter_DownDoc adapter;
    private DownDocPresenter presenter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_downdoc;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // sharepreferences comes from BaseActivity; the same "Uid" value is later stored with each
        // finished download.
        Log.d("token", "uid:" + sharepreferences.getString("Uid"));
        setBaseTitle("文件下载", true);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.appGreen));

        // The activity handles pull to refresh itself, and the presenter it creates reports
        // results back to this activity's callbacks.
        swipeRefreshLayout.setOnRefreshListener(this);
        presenter = new DownDocPresenter(this);

    }

    @Override
    public void doWork(Context mContext) {
        // The adapter starts empty; rows appear only after getDownDocList hands it a list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter_DownDoc(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnDownDocButtonListener(new Adapter_DownDoc.OnDownDocButtonListener() {
            @Override
            public void DownDocButton(View view, final List<DownDocBean.DataBean.FileListBean> list, final int position) {
                Log.d("数据", "" + list.size());
                // The button text is the row's state: "查看" means the file is already on the
                // device, so the row opens Activity_MyDoc, and any other text starts a download.
                if (list.get(position).getButtonText().equals("查看")) {
                    startActivity(new Intent(Activity_DownDoc.this, Activity_MyDoc.class));
                } else {
                    // Marks the row as in progress and redraws it before the download begins, so
                    // the user sees feedback at once.
                    list.get(position).setButtonText("下载中...");
                    adapter.setData(list);
                    Log.d("数据2", "" + list.size());
                    // The full URL is Url.ip followed by the relative fileUrl from the server. The
                    // Handler is created here, on the thread that handles the click.
                    Retrofit2Utils.getInstance().down(list.get(position).getFileName(), Url.ip + list.get(position).getFileUrl(), new Handler(), new OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                            list.get(position).setButtonText("查看");
                            // The stored key is the last path segment of fileUrl; for example,
                            // "/upload/doc/a.pdf" gives "a.pdf", which getDownDocList later
                            // matches against.
                            String[] splite = list.get(position).getFileUrl().split("/");
                            SqliteUtils.getInstance()
                                    .addDownUrl(sharepreferences.getString("Uid"),
                                            list.get(position).getFileName(),
                                            splite[splite.length - 1],
                                            list.get(position).getFileUrl(),
                                            file.getPath());
                            adapter.setData(list);
                        }

                        @Override
                        public void onDownloading(int progress) {

                        }

                        @Override
                        public void onDownloadFailed() {
                            // On failure the row goes back to "下载", so the user can try again.
                            toast("无效文件");
                            list.get(position).setButtonText("下载");
                            adapter.setData(list);
                        }
                    });

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, for example after leaving Activity_MyDoc, so
        // the button states are rebuilt from SQLite each time.
        swipeRefreshLayout.setRefreshing(true);
        presenter.getDownDocList(MapUtils.getDownDocListMap());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onFail() {
        // Only the spinner is stopped; the list on screen stays as it was.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getDownDocList(DownDocBean downDocBean) {
        swipeRefreshLayout.setRefreshing(false);
        if (downDocBean.isResult()) {
            // When the list is null or empty the adapter is not updated, so the rows shown before
            // stay visible.
            if (downDocBean.getData().getFileList() != null && downDocBean.getData().getFileList().size() > 0) {
                List<DownDocBean.DataBean.FileListBean> list = new ArrayList<>();
                for (int i = 0; i < downDocBean.getData().getFileList().size(); i++) {
                    L.d("--------->" + downDocBean.getData().getFileList().get(i).getFileUrl());

                    // Builds new beans with only the name and URL copied; the button text is set
                    // only for files that were already downloaded.
                    DownDocBean.DataBean.FileListBean mBean = new DownDocBean.DataBean.FileListBean();
                    mBean.setFileName(downDocBean.getData().getFileList().get(i).getFileName());
                    mBean.setFileUrl(downDocBean.getData().getFileList().get(i).getFileUrl());

                    String[] split = downDocBean.getData().getFileList().get(i).getFileUrl().split("/");
                    String fileUrl = split[split.length - 1];
                    // Matches on the last URL segment. selectDownUrl is queried again for each
                    // item in the list.
                    if (SqliteUtils.getInstance().selectDownUrl().contains(fileUrl)) {
                        mBean.setButtonText("查看");
                    }
                    list.add(mBean);
                }
                adapter.setData(list);
            }
        } else {
            // When result is false, the server's msg is shown and the list is not changed.
            toast(downDocBean.getMsg());
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is not started here because SwipeRefreshLayout shows it by itself during a
        // pull.
        presenter.getDownDocList(MapUtils.getDownDocListMap());
    }
}
