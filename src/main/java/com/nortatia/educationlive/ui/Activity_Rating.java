/*
 * Shows the promotion rating entries in a two-column grid. init creates the empty list and
 * RatingPresenter, and doWork sends one request through MapUtils.getGetProMoteListMap. The
 * callback replaces beans with the returned list, toggles the empty view and builds a new adapter
 * around that list. Tapping an entry opens Activity_Course_List with the entry id as courseID and
 * type "2". When the server reports a not-signed-in message, a token-expired dialog is shown
 * instead of a toast.
 */
package com.nortatia.educationlive.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.GetProMoteListBean;
import com.nortatia.educationlive.mvp.presenter.RatingPresenter;
import com.nortatia.educationlive.mvp.view.ImpRatingView;
import com.nortatia.educationlive.ui.adapter.Adapter_MyRating;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Activity_Rating extends BaseActivity implements ImpRatingView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noData_tv)
    TextView noDataTv;
    /**
     * Replaced by the response list. The click listener reads it by position, so it must be the
     * same list the adapter was built with.
     */
    private List<GetProMoteListBean.DataBean> beans;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_rating;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        setBaseTitle("评级考核", true);
        beans = new ArrayList<>();
        presenter = new RatingPresenter(Activity_Rating.this);
    }

    @Override
    public void doWork(Context context) {
        presenter.GetProMoteList(MapUtils.getGetProMoteListMap());
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // A new adapter is created on each successful callback, holding the beans list current at
        // that moment.
        Adapter_MyRating adapter = new Adapter_MyRating(this, beans);
        recyclerView.setAdapter(adapter);
        adapter.setOnRatingItemClickListener(new Adapter_MyRating.OnRatingItemClickListener() {
            @Override
            public void onClicked(View view, int position) {
                String courseID = beans.get(position).getId();
                startActivity(new Intent(Activity_Rating.this, Activity_Course_List.class).putExtra("courseID", courseID).putExtra("type", "2"));
            }
        });
    }

    /**
     * Created in init and used by doWork, so init must run first.
     */
    private RatingPresenter presenter;

    @Override
    public void onGetProMoteListBeanCallBack(GetProMoteListBean bean) {
        if (bean.isResult()) {
            beans = bean.getData();
            // null and an empty list both count as no data.
            if (beans == null || beans.size() == 0) {
                noDataTv.setVisibility(View.VISIBLE);
            } else {
                noDataTv.setVisibility(View.GONE);
            }
            setRecyclerView();
        } else {
            // This exact message text is treated as an expired login: it opens the token-timeout
            // dialog and returns without a toast.
            if (bean.getMsg().equals("用户尚未登录")) {
                Tools.showTokenTimeOut(this, "温馨提示", "登录Token已过时，请重新登录", 2, true);
                return;
            }
            toast(bean.getMsg());
        }
    }

}
