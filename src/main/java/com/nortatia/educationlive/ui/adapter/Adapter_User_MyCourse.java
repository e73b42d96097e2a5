/*
 * Shows the user's own course list from the user-center data in the shared course item layout.
 * setData copies the beans into an internal list, and each bind shows the course name, an image
 * loaded with Glide and a progress bar filled from the record rate. The shared layout's status
 * widgets are hidden. Taps on a row root go through the adapter's onClick, which reads the stored
 * position tag and passes the internal list and that position to the listener.
 */
package com.nortatia.educationlive.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.GetUserCenterBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import java.util.ArrayList;
import java.util.List;

public class Adapter_User_MyCourse extends RecyclerView.Adapter<Adapter_User_MyCourse.ItemViewHolder> implements View.OnClickListener {
    /**
     * Allocated once and refilled in place by setData, so it is never null.
     */
    private List<GetUserCenterBean.DataBean.MyCourseListBean> myCourseList = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public Adapter_User_MyCourse(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with the parent and attachToRoot false, so the row keeps its XML layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_courses_commom, viewGroup, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        // The adapter is the shared click handler for every row root.
        viewHolder.rootLayout.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int i) {

        //课程图标
        String courseImg = myCourseList.get(i).getCourseImg();
        //课程标题
        String title = myCourseList.get(i).getCourseName();
        //学习进度
        int learnProgress = Integer.valueOf(myCourseList.get(i).getRecordRate());
        //设置标题
        holder.title.setText(title);
        //学习进度
        holder.progressBar.setProgress(learnProgress);
        // The image URL is Url.ip plus the course image path. A failed load shows the default
        // picture, with a 400 ms cross-fade. getRecordRate must parse as a whole number, or the
        // bind throws.
        Glide.with(context).load(Url.ip + courseImg).error(R.mipmap.test_default_pic)
                .transition(new DrawableTransitionOptions().crossFade(400)).into(holder.icon);
        // The position tag is rewritten on each bind because a recycled holder may now show
        // another course.
        holder.rootLayout.setTag(R.string.item_tag1, i);
        //隐藏状态相关的控件
        holder.linearPass.setVisibility(View.GONE);
        // The shared layout's status areas are always hidden for this list, on every bind.
        holder.linearCourse.setVisibility(View.GONE);
        holder.linearScore.setVisibility(View.GONE);
        holder.courseType.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        // Logs on every call, and RecyclerView calls this often during layout.
        Log.d("myCourseList+ItemCount", myCourseList.size() + "");
        return myCourseList.size();
    }

    /**
     * Copies the beans in, so the caller's list can change afterwards without affecting the
     * adapter. A null or empty argument leaves an empty list.
     */
    public void setData(List<GetUserCenterBean.DataBean.MyCourseListBean> myCourseListBeans) {
        myCourseList.clear();
        if (myCourseListBeans != null && myCourseListBeans.size() > 0) {
            myCourseList.addAll(myCourseListBeans);
        }
        Log.d("myCourseList", myCourseList.size() + "");
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_root_layout:
                if (onItemClickListener != null) {
                    // The listener gets the adapter's own list, not a copy, plus the index saved
                    // at bind time.
                    onItemClickListener.onClickMyCourse(myCourseList, (int) view.getTag(R.string.item_tag1));
                }
                break;
        }
    }

    public interface OnItemClickListener {
        void onClickMyCourse(List<GetUserCenterBean.DataBean.MyCourseListBean> data, int position);
    }

    /**
     * Setting a new listener replaces the old one. A null value makes taps do nothing.
     */
    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Caches the row views of item_courses_commom. The view ids must match that layout, or the
     * fields are null.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout rootLayout;
        private ImageView icon;
        private TextView title;
        private TextView courseType;
        private LinearLayout linearScore;
        private LinearLayout linearPass;
        private LinearLayout linearCourse;
        private ProgressBar progressBar;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.item_root_layout);
            icon = itemView.findViewById(R.id.iconImage);
            title = itemView.findViewById(R.id.titleText);
            courseType = itemView.findViewById(R.id.typeText);
            linearScore = itemView.findViewById(R.id.linear_score);
            linearPass = itemView.findViewById(R.id.linear_pass);
            linearCourse = itemView.findViewById(R.id.linear_course);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
