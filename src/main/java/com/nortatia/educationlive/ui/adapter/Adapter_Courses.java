/*
 * Shows a course list followed by a footer view used as a load-more indicator. setData replaces
 * the contents of an internal list, getItemCount is that size plus one, and the last position is
 * the footer. Each new footer holder hides its view at once by zeroing its layout size, and
 * goneFootView and addFootView then shrink or enlarge the footer view created most recently. A row
 * tap reaches the registered callback with the whole list and the row position read from a tag.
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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.GetCourseListBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Courses extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Owned by the adapter; setData copies entries into it rather than keeping the caller's list.
     */
    private List<GetCourseListBean.DataBean.CourseListBean> mList = new ArrayList<>();//课程列表

    public Adapter_Courses(Context context) {
        this.context = context;
    }

    public void setData(List<GetCourseListBean.DataBean.CourseListBean> list) {
        // Null or empty input leaves the list empty but still refreshes, so only the footer row
        // remains.
        mList.clear();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    private List<GetCourseListBean.DataBean.CourseListBean> getData() {
        return mList;
    }

    private static final int TYPE_ITEM = 0;//普通item
    private static final int TYPE_FOOTVIEW = 1;//底部加载更多view
    /**
     * Holds only the footer view created most recently; goneFootView and addFootView act on it
     * alone.
     */
    private View footView;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_my_courses, parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            itemViewHolder.rootLayout.setOnClickListener(this);
            return itemViewHolder;
        } else if (viewType == TYPE_FOOTVIEW) {
            // Stored before the holder is built, because the holder's constructor calls
            // goneFootView on this field.
            footView = LayoutInflater.from(context).inflate(R.layout.foot_view, parent, false);
            FootViewHolder footViewHolder = new FootViewHolder(footView);
            return footViewHolder;
        }
        // Reached only for a view type other than the two above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            GetCourseListBean.DataBean.CourseListBean bean = mList.get(position);
            // Only the text "true", in any letter case, counts as an open course; null or anything
            // else shows the personal label.
            if (Boolean.parseBoolean(bean.getIsOpen())) {
                itemHolder.type.setText("公开课");
            } else {
                itemHolder.type.setText("个人课");
            }
            // Image address is Url.ip plus the course image path, with an error image on failure
            // and a 400 ms crossfade.
            Glide.with(context).load(Url.ip + bean.getCourseImg()).error(R.mipmap.test_default_pic).transition(new DrawableTransitionOptions().crossFade(400)).into(itemHolder.icon);
            if (bean.getCreatedDate() != null) {
                // Keeps the text before the first space, so "YYYY-MM-DD hh:mm" shows as
                // "YYYY-MM-DD"; text with no space is shown whole.
                String date = bean.getCreatedDate().split(" ")[0];
                itemHolder.time.setText(date);
            }
            itemHolder.title.setText(bean.getCourseName());
            itemHolder.read.setText(bean.getReads());

            // These three sections are hidden for every row in this list.
            itemHolder.linearPass.setVisibility(View.GONE);
            itemHolder.linearScore.setVisibility(View.GONE);
            itemHolder.linearProgress.setVisibility(View.GONE);
            //作为值传递
            itemHolder.rootLayout.setTag(R.string.item_tag1, position);
        }
    }

    @Override
    public int getItemCount() {
        // mList is set at declaration and never reassigned, so both branches give the list size
        // plus one for the footer.
        if (mList == null || mList.size() == 0) {
            return 1;
        } else {
            return mList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With five courses the count is 6 and position 5 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTVIEW;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_root_layout:
                if (listner != null) {
                    // The callback receives the adapter's own list, not a copy.
                    listner.onItemClickListener(mList, view, (int) view.getTag(R.string.item_tag1));
                }
                break;
        }
    }

    /**
     * Zero width and height keep the footer in the adapter while it takes no space; nothing
     * happens before a footer view exists.
     */
    public void goneFootView() {
        if (footView != null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) footView.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            footView.setLayoutParams(layoutParams);
        }
    }

    public void addFootView() {
        if (footView != null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) footView.getLayoutParams();
            // Layout params are in pixels, so the footer becomes 180 by 180 pixels.
            layoutParams.height = 180;
            layoutParams.width = 180;
            footView.setLayoutParams(layoutParams);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout rootLayout;
        private ImageView icon;
        private TextView title;//课堂名称
        private TextView type;//类型
        private TextView time;//创建时间
        private TextView read;//浏览量
        private LinearLayout linearPass;
        private LinearLayout linearScore;
        private LinearLayout linearProgress;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootLayout = (FrameLayout) itemView.findViewById(R.id.item_root_layout);
            icon = (ImageView) itemView.findViewById(R.id.iconImage);
            type = (TextView) itemView.findViewById(R.id.typeText);
            title = (TextView) itemView.findViewById(R.id.titleText);
            read = (TextView) itemView.findViewById(R.id.readText);
            time = (TextView) itemView.findViewById(R.id.course_time);
            linearScore = itemView.findViewById(R.id.linear_score);
            linearProgress = itemView.findViewById(R.id.linear_progress);
            linearPass = itemView.findViewById(R.id.linear_pass);
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View itemView) {
            super(itemView);
            // Every new footer starts hidden; footView already points to this holder's view at
            // this moment.
            goneFootView();
        }
    }

    public interface OnCoursesItemClickListner {
        void onItemClickListener(List<GetCourseListBean.DataBean.CourseListBean> list, View view, int position);
    }

    /**
     * Null until setOnCoursesItemClickListner is called, and row taps do nothing before then.
     */
    private OnCoursesItemClickListner listner;

    public void setOnCoursesItemClickListner(OnCoursesItemClickListner listner) {
        this.listner = listner;
    }

}
