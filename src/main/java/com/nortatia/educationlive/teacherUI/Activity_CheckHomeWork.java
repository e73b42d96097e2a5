/*
 * Lists the homework files students submitted for one class hour and lets the teacher download or
 * open each one. The presenter callback set up in the constructor turns each page of results into
 * row maps holding the file name, student name, server path and a state label. It clears the rows
 * when page 1 arrives. init makes the first request and pull-to-refresh repeats it. Tapping a row
 * either opens the file, or downloads it through Retrofit2Utils, records it in SqliteUtils and
 * then opens it, with the label moving between download, downloading and open. The rows list and
 * adapter are shared by the callback, the click handler and openFile.
 */
package com.nortatia.educationlive.teacherUI;

import android.content.Context;
import android.content.Intent;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.BindView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.HomeWorkBean;
import com.nortatia.educationlive.mvp.presenter.HomeWorkPresenter;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.sql.sqlite.SqliteUtils;
import com.nortatia.educationlive.utils.systemUtils.OpenFile;
import com.nortatia.educationlive.utils.systemUtils.retrofit.OnDownloadListener;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_CheckHomeWork extends BaseActivity

    implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Taken from the "classId" intent extra in init and sent with every homework request,
     * including refreshes.
     */
    private String classHourId = "";
    /**
     * Backing data of the SimpleAdapter. Each map has the keys fileName, name, filePath and type,
     * where type is the row's state label that the click handler branches on.
     */
    private List<Map<String, String>> lists;
    private SimpleAdapter adapter;
    private HomeWorkPresenter presenter;

    /**
     * Passes the class hour id under the "classId" extra, which is the key init reads back.
     */
    public static void newIntance(Context context, String classHourId) {
        Intent intent = new Intent(context, Activity_CheckHomeWork.class)
            .putExtra("classId", classHourId);
        context.startActivity(intent);
    }

    public Activity_CheckHomeWork() {
        // Runs once per response page: it always stops the refresh spinner, then on success
        // rebuilds or extends the rows; a failed result only shows the server message.
        presenter = new HomeWorkPresenter(homeWorkBean -> {
            swipeRefreshLayout.setRefreshing(false);
            if (homeWorkBean.isResult()) {
                // Page 1 means a fresh load or refresh, so old rows are dropped; rows from later
                // pages are appended.
                if (homeWorkBean.getData().getPageIndex() == 1) {
                    lists.clear();
                }
                for (int i = 0; i < homeWorkBean.getData().getPageList().size(); i++) {
                    Map<String, String> info = new HashMap<>();
                    info.put("fileName", homeWorkBean.getData().getPageList().get(i).getFileName());
                    info.put("name", homeWorkBean.getData().getPageList().get(i).getStudentName());
                    info.put("filePath", homeWorkBean.getData().getPageList().get(i).getFilePath());
                    info.put("type", "下载");
                    // The last path segment is the key for the local copy, e.g. "upload/hw/a.docx"
                    // gives "a.docx". The row starts labeled download and the checks below can
                    // switch it to open.
                    String[] url = homeWorkBean.getData().getPageList().get(i).getFilePath().split("/");
                    String name = url[url.length - 1];
                    // Already downloaded and still on disk: offer to open instead of download
                    if (SqliteUtils.getInstance().selectDownUrl().contains(name)) {
                        if (SqliteUtils.getInstance().fileExists(name)) {
                            info.put("type", "打开");
                        }
                    }
                    lists.add(info);
                }
                adapter.notifyDataSetChanged();
            } else {
                toast(homeWorkBean.getMsg());
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_check_homework;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        classHourId = getIntent().getStringExtra("classId");
        setBaseTitle("作业查看", true);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.appColor));
        swipeRefreshLayout.setRefreshing(true);
        presenter.getHomeWork(MapUtils.getHomeWorkMap(classHourId));
    }

    @Override
    public void doWork(Context context) {
        lists = new ArrayList<>();
        // Only fileName and name are shown, as the two text lines of the stock two-line item;
        // filePath and type stay hidden in the map.
        adapter = new SimpleAdapter(this, lists, android.R.layout.simple_list_item_2, new String[]{"fileName", "name"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String url = lists.get(position).get("filePath");
                // Rows labeled open skip the network. Any other label, including the in-progress
                // one, starts a new download.
                if (lists.get(position).get("type").equals("打开")) {
                    openFile(position, url);
                } else {
                    // The label is changed before the request starts so the row shows the pending
                    // download at once.
                    lists.get(position).put("type", "下载中...");
                    adapter.notifyDataSetChanged();
                    showLoadingDialog();
                    // Saves under the bare file name (directories stripped by localFileName) and
                    // fetches from the server base Url.ip joined with the stored path. The Handler
                    // is created here, on the UI thread that runs item clicks.
                    Retrofit2Utils.getInstance().down(localFileName(lists.get(position).get("fileName")), Url.ip + url, new Handler(), new OnDownloadListener() {

                        @Override
                        public void onDownloadSuccess(File file) {
                            cancelLoadingDialog();
                            lists.get(position).put("type", "打开");
                            adapter.notifyDataSetChanged();
                            String[] urls = url.split("/");
                            // Records the download under the current user id with the display
                            // name, the path's last segment, the server path and the local path.
                            // The last segment is what the list callback later matches against.
                            SqliteUtils.getInstance().addDownUrl(sharepreferences.getString("Uid"), lists.get(position).get("fileName"), urls[urls.length - 1], url, file.getPath());
                            openFile(position, url);
                        }

                        @Override
                        public void onDownloading(int progress) {

                        }

                        @Override
                        public void onDownloadFailed() {
                            cancelLoadingDialog();
                            toast("下载失败，请重试");
                            // Resets the row to download so it can be tapped again.
                            lists.get(position).put("type", "下载");
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });

    }

    /**
     * Keeps only the final path component, e.g. "docs/a.pdf" gives "a.pdf"; null stays null.
     */
    private static String localFileName(String fileName) {
        return fileName == null ? null : new File(fileName).getName();
    }

    /**
     * Opens by server path. A CursorIndexOutOfBoundsException is handled as a lost download: the
     * record for that path is deleted and the row goes back to download, so the next tap fetches
     * it again. Any other failure only shows a message.
     */
    private void openFile(int position, String url) {
        try {
            OpenFile.openAndroidFile(this, url);
        } catch (CursorIndexOutOfBoundsException e) {
            SqliteUtils.getInstance().deleteDownUrlFromUrl(url);
            lists.get(position).put("type", "下载");
            adapter.notifyDataSetChanged();
            toast("找不到改文件，请重新下载。");
        } catch (Exception e) {
            toast(getString(R.string.openFile));
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Repeats the request built in init; when the reply is page 1, the callback replaces the
        // rows and stops the spinner.
        presenter.getHomeWork(MapUtils.getHomeWorkMap(classHourId));

    }
}
