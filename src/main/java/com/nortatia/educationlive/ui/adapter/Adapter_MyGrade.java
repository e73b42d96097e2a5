/*
 * Shows finished courses as rows built from a shared course layout, keeping only the image, title
 * and student figure visible. The constructor copies the given data into a list that the adapter
 * owns. Each row carries its position in a tag, and the single onClick handler passes that
 * position to the OnGradeItemClickLsitener, if one is set.
 */
package com.nortatia.educationlive.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.GetFinshCourseListBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import java.util.ArrayList;
import java.util.List;

public class Adapter_MyGrade extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<GetFinshCourseListBean.DataBean> list;
    private OnGradeItemClickLsitener listener;

    public Adapter_MyGrade(Context context, List<GetFinshCourseListBean.DataBean> list) {
        this.context = context;
        // The data is copied into a new list, so later changes to the caller's list do not show
        // here. A null or empty list leaves the adapter with no rows.
        this.list = new ArrayList<>();
        if (list != null && list.size() > 0)
            this.list.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_courses_commom, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        // Every row shares this adapter as its click listener, and the position tag tells the rows
        // apart.
        holder.rootLayout.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            GetFinshCourseListBean.DataBean dataBean = list.get(position);
            // The image URL is Url.ip followed by the course image path, with the default picture
            // used if loading fails.
            Glide.with(context).load(Url.ip + dataBean.getCourseImg()).error(R.mipmap.test_default_pic).into(viewHolder.bigImage);
            viewHolder.title.setText(dataBean.getCourseName());
            viewHolder.people.setText(dataBean.getStudents());
            // The shared layout also holds course, progress, score, type and teacher views. These
            // are hidden on every bind, so a recycled row always shows only the image, title and
            // student figure.
            viewHolder.linearCourse.setVisibility(View.GONE);
            viewHolder.linearProgress.setVisibility(View.GONE);
            viewHolder.linearScore.setVisibility(View.GONE);
            viewHolder.type.setVisibility(View.GONE);
            viewHolder.teacherIcon.setVisibility(View.GONE);
            viewHolder.teacher.setVisibility(View.GONE);
            // The position tag is rewritten on each bind and is read back by onClick.
            viewHolder.rootLayout.setTag(R.string.item_tag1, position);
        }
    }

    @Override
    public int getItemCount() {
        // There is no footer here, so the count equals the number of courses.
        return list.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout rootLayout;
        private TextView title;
        private TextView type;
        private ImageView teacherIcon;
        private TextView teacher;
        private TextView people;
        private ImageView bigImage;
        private LinearLayout linearCourse;
        private LinearLayout linearProgress;
        private LinearLayout linearScore;

        public ItemViewHolder(View itemView) {
            super(itemView);

            this.rootLayout = (FrameLayout) itemView.findViewById(R.id.item_root_layout);
            this.title = (TextView) itemView.findViewById(R.id.titleText);
            this.type = (TextView) itemView.findViewById(R.id.typeText);
            this.teacherIcon = (ImageView) itemView.findViewById(R.id.imageTeacherIcon);
            this.teacher = (TextView) itemView.findViewById(R.id.teacherText);
            this.people = (TextView) itemView.findViewById(R.id.peopleText);
            this.bigImage = (ImageView) itemView.findViewById(R.id.iconImage);
            // These three sections only need to be looked up so onBindViewHolder can hide them.
            this.linearCourse = (LinearLayout) itemView.findViewById(R.id.linear_course);
            this.linearProgress = (LinearLayout) itemView.findViewById(R.id.linear_progress);
            this.linearScore = (LinearLayout) itemView.findViewById(R.id.linear_score);
        }
    }

    public interface OnGradeItemClickLsitener {
        void onClicked(View view, int position);
    }

    /**
     * Only one listener is kept; setting a new one replaces the old, and null disables clicks.
     */
    public void setOnGradeItemClickLsitener(OnGradeItemClickLsitener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_root_layout:
                if (listener != null) {
                    // The int cast relies on the tag set in onBindViewHolder for this row.
                    listener.onClicked(view, (int) view.getTag(R.string.item_tag1));
                }
                break;
        }
    }
}
