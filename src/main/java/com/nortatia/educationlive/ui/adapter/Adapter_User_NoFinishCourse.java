/*
 * Shows the unfinished-course list from the user-center data in the shared course item layout.
 * setData copies the list in, and each bind fills the title, a Glide image and a progress bar from
 * the record rate, then hides the status widgets. A tap on a row root reaches onClick, which reads
 * the position tag set during bind and hands the internal list and that index to the listener.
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

/*未完成课程*/
public class Adapter_User_NoFinishCourse extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Filled only through setData and never reassigned.
     */
    private List<GetUserCenterBean.DataBean.NoFinshListBean> noFinishList = new ArrayList<>();
    private Context context;
    private Adapter_User_NoFinishCourse.OnItemClickListener onItemClickListener;

    public Adapter_User_NoFinishCourse(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The same layout is used by the other course lists, so the widgets this list does not
        // need are hidden on bind.
        View view = LayoutInflater.from(context).inflate(R.layout.item_courses_commom, viewGroup, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        // All rows share the adapter as their click listener.
        viewHolder.rootLayout.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast works because onCreateViewHolder only returns ItemViewHolder. getRecordRate
        // must be an integer string such as "60", or Integer.valueOf throws during binding.
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        //课程图标
        String img = noFinishList.get(i).getCourseImg();
        //课程标题
        String title = noFinishList.get(i).getCourseName();
        //学习进度
        int learnProgress = Integer.valueOf(noFinishList.get(i).getRecordRate());
        holder.title.setText(title);
        //设置学习进度
        holder.progressBar.setProgress(learnProgress);
        // The address is formed by prefixing Url.ip to the course image path. If the image fails,
        // the default picture is used, and loaded images cross-fade over 400 ms.
        Glide.with(context).load(Url.ip + img).error(R.mipmap.test_default_pic)
                .transition(new DrawableTransitionOptions().crossFade(400)).into(holder.icon);
        // The position tag is updated on each bind because holders are reused for other rows.
        holder.rootLayout.setTag(R.string.item_tag1, i);
        //隐藏状态相关的控件
        holder.linearPass.setVisibility(View.GONE);
        // The status widgets are set GONE on every bind, so no row of this list ever shows them.
        holder.linearCourse.setVisibility(View.GONE);
        holder.linearScore.setVisibility(View.GONE);
        holder.courseType.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return noFinishList.size();
    }

    /**
     * Clears and copies the new entries in. Null or empty input leaves the list empty, and the
     * view is refreshed either way.
     */
    public void setData(List<GetUserCenterBean.DataBean.NoFinshListBean> noFinismyCoursesBaens) {
        noFinishList.clear();
        if (noFinismyCoursesBaens != null && noFinismyCoursesBaens.size() > 0) {
            noFinishList.addAll(noFinismyCoursesBaens);
        }
        // Logs the new size after each refresh.
        Log.d("noFinishList", noFinishList.size() + "");
        notifyDataSetChanged();
    }

    /**
     * Stores the views of item_courses_commom. Each is found once when the holder is created.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_root_layout:
                if (onItemClickListener != null) {
                    // The listener receives the internal list and the index stored at bind time,
                    // which matches that list while it is unchanged.
                    onItemClickListener.onClickNoFinish(noFinishList, (int) v.getTag(R.string.item_tag1));
                }
                break;
        }
    }

    public interface OnItemClickListener {
        void onClickNoFinish(List<GetUserCenterBean.DataBean.NoFinshListBean> data, int position);
    }

    /**
     * Replaces any earlier listener. With null, taps are ignored.
     */
    public void setItemClickListener(Adapter_User_NoFinishCourse.OnItemClickListener onMyCourseItemClickListener) {
        this.onItemClickListener = onMyCourseItemClickListener;
    }
}
