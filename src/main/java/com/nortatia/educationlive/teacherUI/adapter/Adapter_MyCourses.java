/*
 * Lists a teacher's courses in a RecyclerView, followed by one footer row that is hidden or shown
 * by changing its size. The adapter owns its course list: setData replaces the contents, addData
 * appends to them, and both refresh every row. Tapping a course row sends its position and course
 * id to the registered listener, using tags written during binding. The footer view is kept in a
 * field so that goneFootView and addFootView can resize it. Both do nothing until a footer has
 * been created.
 */
package com.nortatia.educationlive.teacherUI.adapter;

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
import com.nortatia.educationlive.bean.MyCourseBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import java.util.ArrayList;
import java.util.List;

public class Adapter_MyCourses extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTVIEW = 1;    //底部FootView

    private Context context;
    private View footView;
    private OnMyCoursesItemClickListner listner;
    /**
     * The adapter owns this list and it is never null; setData and addData copy items into it
     * instead of keeping the caller's list.
     */
    private List<MyCourseBean.DataBean.TeacherHourListBean> myCourseList = new ArrayList<>();

    public Adapter_MyCourses(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        /**
         * 当条目是itme时候对应的是常规布局，加载常规布局
         * 当条目是foot时，对应的是表脚布局，显示加载更多
         */
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_courses, parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            // Row taps go to onClick, which reads back the position and id tags that
            // onBindViewHolder puts on rootLayout.
            itemViewHolder.rootLayout.setOnClickListener(this);
            return itemViewHolder;
        } else if (viewType == TYPE_FOOTVIEW) {
            // Only the most recently created footer view is kept. If another footer holder is
            // created, goneFootView and addFootView resize only the new one.
            footView = LayoutInflater.from(context).inflate(R.layout.foot_view, parent, false);
            FootViewHolder footViewHolder = new FootViewHolder(footView);
            return footViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // The footer is always the last position, so every position that reaches this line
            // falls inside myCourseList.
            MyCourseBean.DataBean.TeacherHourListBean item = myCourseList.get(position);

            Glide.with(context).load(Url.ip + item.getCourseImg())
                    .transition(new DrawableTransitionOptions().crossFade(400)).into(viewHolder.icon);
            // Only the text before the first space of the created date is shown. A value such as
            // "X Y" shows "X", and a value with no space is shown whole.
            viewHolder.time.setText(item.getCreatedDate().split(" ")[0]);
            viewHolder.title.setText(item.getCourseName());
            viewHolder.read.setText(item.getReads());
            viewHolder.type.setText(item.getIsOpen());
            // item_tag1 holds the position and item_tag2 holds the course id; onClick casts the id
            // back to a String.
            viewHolder.rootLayout.setTag(R.string.item_tag1, position);
            viewHolder.rootLayout.setTag(R.string.item_tag2, item.getId());

            // The pass, score and progress sections are hidden on every course row.
            viewHolder.linearPass.setVisibility(View.GONE);
            viewHolder.linearScore.setVisibility(View.GONE);
            viewHolder.linearProgress.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer. With an empty list the count is 1, and position 0 is the
        // footer.
        return myCourseList.size() + 1;
    }


    public class FootViewHolder extends RecyclerView.ViewHolder {

        public FootViewHolder(View itemView) {
            super(itemView);

            // footView is assigned before this holder is built, so a new footer starts collapsed
            // to zero size until addFootView is called.
            goneFootView();
        }
    }

    /**
     * 普通条目布局的ViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout rootLayout;
        private ImageView icon;
        private TextView title, teacher, type, read, time;
        private LinearLayout liveLayout;
        private LinearLayout linearPass, linearScore, linearProgress;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootLayout = (FrameLayout) itemView.findViewById(R.id.item_root_layout);
            icon = (ImageView) itemView.findViewById(R.id.iconImage);
            type = (TextView) itemView.findViewById(R.id.typeText);
            title = (TextView) itemView.findViewById(R.id.titleText);
            teacher = (TextView) itemView.findViewById(R.id.teacherText);
            read = (TextView) itemView.findViewById(R.id.readText);
            time = (TextView) itemView.findViewById(R.id.course_time);

            linearPass = (LinearLayout) itemView.findViewById(R.id.linear_pass);
            linearScore = (LinearLayout) itemView.findViewById(R.id.linear_score);
            linearProgress = (LinearLayout) itemView.findViewById(R.id.linear_progress);
        }
    }

    /**
     * 设置数据到Adapter
     */
    public void setData(List<MyCourseBean.DataBean.TeacherHourListBean> listBeans) {
        // A null list is treated as empty, so the adapter clears to just the footer.
        if (listBeans == null) {
            listBeans = new ArrayList<>();
        }
        myCourseList.clear();
        myCourseList.addAll(listBeans);
        notifyDataSetChanged();
    }

    /**
     * 添加数据到Adapter
     */
    public void addData(List<MyCourseBean.DataBean.TeacherHourListBean> listBeans) {
        // Null or empty input returns early and does not trigger a refresh.
        if (listBeans == null) {
            return;
        }
        if (listBeans.size() == 0) {
            return;
        }
        //通知到adapter中是更新的底部的数据
        myCourseList.addAll(listBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 2 courses the count is 3, so position 2 is the footer and positions 0
        // and 1 are courses.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTVIEW;//返回为加载更多的布局
        } else {
            return TYPE_ITEM;   //返回为正常的布局
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_root_layout) {
            if (listner != null) {
                int position = (int) v.getTag(R.string.item_tag1);
                listner.onItemClickListener(v, position, (String) v.getTag(R.string.item_tag2));
            }
        }
    }

    /**
     * 隐藏底视图
     */
    public void goneFootView() {
        if (footView != null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) footView.getLayoutParams();
            // A size of zero hides the footer while it still counts as one item in getItemCount.
            layoutParams.height = 0;
            layoutParams.width = 0;
            footView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 显示底视图
     */
    public void addFootView() {
        if (footView != null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) footView.getLayoutParams();
            // LayoutParams sizes are in pixels, so 180 is a pixel size, not dp.
            layoutParams.height = 180;
            layoutParams.width = 180;
            footView.setLayoutParams(layoutParams);
        }
    }


    public void setOnMyCoursesItemClickListner(OnMyCoursesItemClickListner listner) {
        this.listner = listner;
    }

    public interface OnMyCoursesItemClickListner {
        void onItemClickListener(View view, int position, String id);
    }
}
