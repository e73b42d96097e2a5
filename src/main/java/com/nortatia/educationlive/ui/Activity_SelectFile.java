/*
 * Lets the user pick a document to submit as homework for a class hour. searchFile walks external
 * storage on a background thread and collects Word, PowerPoint, Excel and PDF files, then hands
 * the list to the main-thread handler. The handler appends the results to the shared lists object,
 * which backs the adapter, and reveals the floating menu. Tapping a row calls uploadHomework, and
 * so does choosing a file through the chooser started from fab2. uploadHomework shows a loading
 * dialog and passes classHourId and the path to the presenter. The presenter callback closes the
 * dialog, and on success it returns RESULT_OK to the caller and finishes.
 */
package com.nortatia.educationlive.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.mvp.presenter.SelectFilePresenter;
import com.nortatia.educationlive.ui.adapter.Adapter_SelectFile;
import com.nortatia.educationlive.utils.AnimationTools;
import com.nortatia.educationlive.utils.FileUtil;
import com.nortatia.educationlive.utils.LogUtils;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_SelectFile extends BaseActivity {

    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.fab1)
    FloatingActionButton fab1;
    @BindView(R.id.fab2)
    FloatingActionButton fab2;
    @BindView(R.id.menuFloatingAction)
    FloatingActionMenu menuFloatingAction;
    /**
     * Runs when an upload answers and closes the dialog opened in uploadHomework. On success the
     * activity that called newInstance gets RESULT_OK under its own request code; on failure the
     * server message is shown and the screen stays open.
     */
    private SelectFilePresenter presenter = new SelectFilePresenter(bean -> {
        cancelLoadingDialog();
        if (bean.isResult()) {
            setResult(RESULT_OK);
            finish();
        } else {
            toast(bean.getMsg());
        }
    });
    /**
     * Overwritten in init with the intent extra that newInstance puts under the same key.
     */
    private String classHourId = "";

    private Adapter_SelectFile adapter;
    /**
     * The same list object is passed to the adapter in doWork, so handleMessage can append to it
     * and then call notifyDataSetChanged. Each entry holds two keys, FILENAME and FILEPATH.
     */
    private List<Map<String, String>> lists = new ArrayList<>();

    public static final String FILENAME = "fileName";
    public static final String FILEPATH = "filePath";

    /**
     * Screen width in pixels, read in init; 1080 is only the value before that. It is the start x
     * offset when the search box slides in.
     */
    private int width = 1080;

    public static void newInstance(Activity mActivity, String classHourId, int requestCode) {
        mActivity.startActivityForResult(new Intent(mActivity, Activity_SelectFile.class)
                .putExtra("classHourId", classHourId), requestCode);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_select_file;
    }

    @Override
    public void init(Bundle saveInstanceState) {
        setBaseTitle("文件选择", true);

        classHourId = getIntent().getStringExtra("classHourId");

        // Uses the default display's metrics, so width is the full screen width, e.g. 1080 on a
        // 1080-pixel-wide screen.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
    }

    @Override
    public void doWork(Context mContext) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new Adapter_SelectFile(this, lists));

        menuFloatingAction.setClosedOnTouchOutside(true);
        // The menu stays hidden while the scan runs; handleMessage shows it once results arrive.
        menuFloatingAction.hideMenuButton(true);

        // The scan is asynchronous, and its result is delivered through the main-thread handler.
        // It therefore cannot reach the list before doWork returns, and adapter is already set by
        // then.
        searchFile();
        initActivity();
    }

    private void initActivity() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof Filterable) {
                    Filter filter = ((Filterable) adapter).getFilter();
                    // Input that is blank after trimming resets the filter with null. For example,
                    // "  " becomes null and " pdf " becomes "pdf".
                    if (TextUtils.isEmpty(s.toString().trim())) {
                        filter.filter(null);
                    } else {
                        filter.filter(s.toString().trim());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any vertical movement (dy is not 0) hides the menu button, and it comes back
                // only when scrolling goes idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    menuFloatingAction.showMenuButton(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0 || dy < 0)
                    menuFloatingAction.hideMenuButton(true);
            }
        });
        adapter.setOnItemClickListener(new Adapter_SelectFile.OnItemClickListener() {
            @Override
            public void itemClick(View view, int position, String filePath) {
                // The row's path goes straight to the upload, the same way a file picked through
                // the fab2 chooser does.
                uploadHomework(filePath);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // msg.obj is the list built by collectDocuments; what 0 is the only code
                // searchFile sends.
                lists.addAll((List<Map<String, String>>) msg.obj);
                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
                menuFloatingAction.showMenuButton(true);
            }
        }
    };


    /**
     * 在后台线程中扫描外部存储里的文档文件，找到的文件交给主线程加入列表
     */
    public void searchFile() {
        new Thread() {
            @Override
            public void run() {
                // The whole recursive scan runs off the main thread, starting at the external
                // storage root. A single message carries the complete result, so rows appear all
                // at once.
                handler.obtainMessage(0, collectDocuments(Environment.getExternalStorageDirectory(), new ArrayList<>())).sendToTarget();
            }
        }.start();
    }

    /**
     * 递归收集目录下的 doc/ppt/xls/pdf 文件
     *
     * @param filePath 要扫描的目录
     * @param found    收集结果的列表
     */
    private List<Map<String, String>> collectDocuments(File filePath, List<Map<String, String>> found) {
        // listFiles gives null for a folder that can't be read; the list then returns unchanged
        // and that branch is skipped.
        File[] file = filePath.listFiles();
        if (file == null) {
            return found;
        }
        for (File f : file) {
            if (f.isDirectory()) {
                // Recurses with the same list, so files from every subfolder end up in one flat
                // list. The depth of recursion follows the depth of folder nesting.
                collectDocuments(f, found);
            } else {
                // The regex must match the whole name and is case-sensitive. "notes.docx" and
                // "a.pdf" match; "A.PDF" and "report.docx.bak" do not.
                if (f.getName().matches(".*\\.(docx?|pptx?|xlsx?|pdf)")) {
                    Map<String, String> map = new HashMap<>();
                    map.put(FILENAME, f.getName());
                    map.put(FILEPATH, f.getPath());
                    found.add(map);
                }
            }
        }
        return found;
    }

    @OnClick({R.id.fab1, R.id.fab2, R.id.menuFloatingAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab1:
                editText.setVisibility(View.VISIBLE);
                // Makes the search box visible, then slides it in from the right screen edge (x =
                // width) to 0 with a duration argument of 500.
                AnimationTools.translationX(editText, 500, width, 0);
                menuFloatingAction.close(false);
                break;
            case R.id.fab2:
                // Request code 1 is the code onActivityResult checks for.
                Tools.openAssignFolder(this, 1);
                menuFloatingAction.close(false);
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result under request code 1 is handled; cancelling the chooser does nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data.getData() == null) {
                toast("选择获取失败");
                return;
            }
            Uri uri = data.getData();
            // Turns the returned content Uri into a file path string before upload.
            String path = FileUtil.getInstance().getPath(this, uri);
            LogUtils.e(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>  " + path + " >>>>>>>>>>>>>>> ");
            uploadHomework(path);
        }
    }

    /**
     * Both selection routes end here; the dialog stays up until the presenter callback cancels it.
     */
    private void uploadHomework(String filePath) {
        showLoadingDialog();
        presenter.addClassHourHomeWork(classHourId,filePath);
    }

}
