/*
 * Shows the downloaded files recorded in the SQLite table as a two-column grid, with a text view
 * that appears when there are none. doWork builds the grid and its adapter and fills it once.
 * setUserVisibleHint refills it each time the page becomes visible, but only after doWork has run.
 * getFiles instead lists the download directory straight from disk, labels each file by its
 * extension, and puts a different adapter on the same grid.
 */
package com.nortatia.educationlive.teacherUI.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.BeanDoc;
import com.nortatia.educationlive.bean.FileTempBean;
import com.nortatia.educationlive.ui.adapter.Adapter_Doc_List;
import com.nortatia.educationlive.ui.adapter.Adapter_MyDoc;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.base.BaseFragment;
import com.nortatia.educationlive.utils.sql.sqlite.SqliteUtils;
import com.nortatia.educationlive.utils.systemUtils.FileDir;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Fragment_Doc extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noData_tv)
    TextView noDataTv;
    /**
     * Stays null until doWork runs; setUserVisibleHint checks it for null before refilling the
     * list.
     */
    private Adapter_Doc_List adapter_doc_list;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_mydoc;
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {

    }

    @Override
    public void doWork(Context context) {
        adapter_doc_list = new Adapter_Doc_List(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter_doc_list);
        // The adapter is attached before this call, because setViews writes straight into
        // adapter_doc_list.
        setViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before doWork has created the adapter; doWork fills the list then.
        if (isVisibleToUser && adapter_doc_list != null) {
            setViews();
        }
    }

    public void setViews() {
        List<FileTempBean> tempBeanList = SqliteUtils.getInstance().selectAll();
        Log.d("已下载文件数量", tempBeanList.size() + "");
        if (tempBeanList != null && tempBeanList.size() > 0) {
            noDataTv.setVisibility(View.GONE);
        } else {
            noDataTv.setVisibility(View.VISIBLE);
        }
        // The list is passed on whether it is empty or not; only the visibility of noDataTv
        // depends on its size.
        adapter_doc_list.setData(tempBeanList);
    }

    public void getFiles() {
        List<BeanDoc> lists = new ArrayList<>();
        File file = new File(FileDir.getDownFiles());
        File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            BeanDoc beanDoc = new BeanDoc();
            // The name is the last segment after splitting on "/", so "/x/notes.docx" gives
            // "notes.docx".
            String[] names = files[i].getPath().split("/");
            String name = names[names.length - 1];
            beanDoc.setName(name);
            try {
                // The extension is the piece after the first dot: "notes.docx" gives "docx", which
                // contains "doc" and becomes "word". A name with no dot throws here and falls into
                // the catch, which sets "...".
                String type = names[names.length - 1].split("\\.")[1];
                if (type.contains("doc"))
                    type = "word";
                beanDoc.setImage(Tools.capitalize(type));
            } catch (Exception e) {
                beanDoc.setImage("...");
                e.printStackTrace();
            }
            beanDoc.setFile(files[i]);
            lists.add(beanDoc);
        }
        // Replaces the grid's adapter, so from here on the grid shows this disk listing, not
        // adapter_doc_list.
        recyclerView.setAdapter(new Adapter_MyDoc(getContext(), lists));
    }
}
