/*
 * A RecyclerView adapter that shows course cards from its own list. setData replaces the whole
 * list and addData appends a page to it. Each card shows an open or personal label, an image
 * loaded through Glide from the server base plus the course path, the date part of the creation
 * time, the name and the read count. The pass, score and progress sections of the shared layout
 * are hidden. The adapter itself handles every card click: it reads the position stored as a tag
 * and forwards the click to the registered OnCoursesItemClickListner.
 */
package com.nortatia.educationlive.ui.healt;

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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.GetCourseListBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 健康管理课程列表适配器.
 */

public class Adapter_Health extends RecyclerView.Adapter<Adapter_Health.ItemViewHolder> implements View.OnClickListener {

    /**
     * The adapter holds its own list. setData and addData copy elements into it rather than
     * keeping the caller's list object.
     */
    private List<GetCourseListBean.DataBean.CourseListBean> mList = new ArrayList<>();
    private Context context;

    public Adapter_Health(Context context) {
        this.context = context;
    }

    public void setData(List<GetCourseListBean.DataBean.CourseListBean> list) {
        mList.clear();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        // A full refresh is needed because every item may have changed. A null or empty list
        // leaves the adapter showing nothing.
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_my_courses, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(rootView);
        // The click listener is attached once per holder, at creation, not on every bind.
        itemViewHolder.rootLayout.setOnClickListener(this);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        GetCourseListBean.DataBean.CourseListBean dataBean = mList.get(position);
        // parseBoolean returns true only for "true" in any letter case, so null or any other value
        // shows the 个人课 label.
        boolean isOpen = Boolean.parseBoolean(dataBean.getIsOpen());
        if (isOpen) {
            holder.type.setText("公开课");
        } else {
            holder.type.setText("个人课");
        }
        // The image URL is Url.ip followed by the course path. A failed load shows the default
        // picture, and the image fades in over 400 ms.
        Glide.with(context)
                .load(Url.ip + dataBean.getCourseImg())
                .error(R.mipmap.test_default_pic)
                .transition(new DrawableTransitionOptions().crossFade(400))
                .into(holder.icon);
        if (dataBean.getCreatedDate() != null) {
            // Keeps only the part before the first space, e.g. "2020-01-02 10:00:00" becomes
            // "2020-01-02"; a null date shows none.
            holder.time.setText(dataBean.getCreatedDate().split(" ")[0]);
        } else {
            holder.time.setText("");
        }
        holder.title.setText(dataBean.getCourseName());
        holder.read.setText(dataBean.getReads());
        // These sections are hidden on every bind, so a recycled view never shows them.
        holder.linearPass.setVisibility(View.GONE);
        holder.linearScore.setVisibility(View.GONE);
        holder.linearProgress.setVisibility(View.GONE);
        // The bound position is stored on the root view and read back in onClick. addData only
        // appends, so positions stored on earlier items stay valid.
        holder.rootLayout.setTag(R.string.item_tag1, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        // Only the root layout registers this listener. The int cast relies on the tag that
        // onBindViewHolder set.
        int id = v.getId();
        if (id == R.id.item_root_layout) {
            // Without a registered listener, clicks are silently ignored.
            if (listner != null) {
                listner.onItemClickListener(mList, v, (int) v.getTag(R.string.item_tag1));
            }
        }
    }

    /**
     * Appends after the current items, e.g. 10 existing plus 10 new notifies an insert at 10 of
     * size 10, covering positions 10 to 19. Null or empty input changes nothing and sends no
     * notification.
     */
    public void addData(List<GetCourseListBean.DataBean.CourseListBean> courseList) {
        if (courseList != null && courseList.size() > 0) {
            int start = mList.size();
            mList.addAll(mList.size(), courseList);
            notifyItemRangeInserted(start, courseList.size());
        }
    }

    /**
     * Looks up each child view once per holder, so binding does not search the layout again.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView type;
        private TextView title;
        private TextView time;
        private TextView read;
        private FrameLayout rootLayout;
        private LinearLayout linearPass;
        private LinearLayout linearProgress;
        private LinearLayout linearScore;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootLayout = (FrameLayout) itemView.findViewById(R.id.item_root_layout);
            icon = (ImageView) itemView.findViewById(R.id.iconImage);
            type = (TextView) itemView.findViewById(R.id.typeText);
            title = (TextView) itemView.findViewById(R.id.titleText);
            read = (TextView) itemView.findViewById(R.id.readText);
            time = (TextView) itemView.findViewById(R.id.course_time);
            linearScore=(LinearLayout) itemView.findViewById(R.id.linear_score);
            linearProgress=(LinearLayout) itemView.findViewById(R.id.linear_progress);
            linearPass=(LinearLayout) itemView.findViewById(R.id.linear_pass);
        }
    }


    /**
     * 数据Item点击事件
     */
    public interface OnCoursesItemClickListner {
        /**
         * Receives the whole list and the tapped index, so the listener can read the tapped course
         * from that list.
         */
        void onItemClickListener(List<GetCourseListBean.DataBean.CourseListBean> items, View view, int index);        //Item的点击事件
    }

    private OnCoursesItemClickListner listner;

    public void setOnCoursesItemClickListner(OnCoursesItemClickListner listner) {
        this.listner = listner;
    }

}
