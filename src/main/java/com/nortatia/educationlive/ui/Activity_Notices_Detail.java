/*
 * Shows the title, type, time and content of one notice. init reads the notice id from the intent
 * extra ID, shows a loading dialog and asks NoticesDetailPresenter for the notice.
 * getNoticesDetail then fills the four text views, or shows a toast when the result fails or has
 * no data. When the id is missing or empty, no request is made.
 */
package com.nortatia.educationlive.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.NoticesDetailBean;
import com.nortatia.educationlive.mvp.presenter.NoticesDetailPresenter;
import com.nortatia.educationlive.mvp.view.ImpNoticesDetailView;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.base.BaseActivity;

public class Activity_Notices_Detail extends BaseActivity implements ImpNoticesDetailView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private NoticesDetailPresenter noticesDetailPresenter;
    /**
     * Intent extra key under which callers such as Activity_Notices pass the notice id.
     */
    public static final String ID = "id";

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_notices_detail;
    }

    @Override
    public void doWork(Context context) {
    }

    @Override
    public void getNoticesDetail(NoticesDetailBean bean) {
        cancelLoadingDialog();
        if (bean.isResult()) {
            // A successful result with null data is reported as empty content instead of filling
            // the views.
            if (bean.getData() != null) {
                tvContent.setText(bean.getData().getContent());
                tvTime.setText(bean.getData().getCreatedDate());
                tvTitle.setText(bean.getData().getTitle());
                tvType.setText(bean.getData().getTypeName());
            } else {
                toast("消息内容为空");
            }
        } else {
            toast(bean.getMsg());
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseTitle("通知详情", true);
        String id = getIntent().getStringExtra(ID);
        // With an empty id no presenter is created and no loading dialog is shown.
        if (!TextUtils.isEmpty(id)) {
            noticesDetailPresenter = new NoticesDetailPresenter(this);
            showLoadingDialog();
            noticesDetailPresenter.getNoticesDetail(MapUtils.getNoticesDetail(id));
        }
    }
}
