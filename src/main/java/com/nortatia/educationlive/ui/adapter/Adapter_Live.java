/*
 * Shows upcoming live lessons with a course image, title, start time, teacher and a countdown to
 * the start that ticks once per second. Each bound row owns one CountDownTimer held in its view
 * holder and also recorded in countDownMap, so cancelAllTimers can stop every running timer. Row
 * clicks go through this adapter, which reads the position, countdown text, teacher name and id
 * from tags on the row and passes them to the OnLiveItemClickListener. A footer row follows the
 * last lesson and is shown or collapsed with addFootView and goneFootView.
 */
package com.nortatia.educationlive.ui.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.LiveList;
import com.nortatia.educationlive.utils.TimeUtils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import java.util.List;

public class Adapter_Live extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<LiveList.DataBean.LiveClassHourListBean> lists;
    private OnLiveItemClickListener listener;
    /**
     * Keyed by the hash code of each row's countdown TextView, so rebinding a recycled row
     * replaces its entry instead of adding another.
     */
    private SparseArray<CountDownTimer> countDownMap;

    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTVIEW = 1;  //底部FootView

    /**
     * Only the latest footer view is kept; the footer methods are no-ops before it exists.
     */
    private View footView;


    public Adapter_Live(Context context, List<LiveList.DataBean.LiveClassHourListBean> list) {
        this.context = context;
        this.lists = list;
        countDownMap = new SparseArray<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_live, parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            // All rows share this adapter as their click listener; the row is told apart by its
            // tags, not by the holder.
            itemViewHolder.rootLayout.setOnClickListener(this);
            return itemViewHolder;
        } else if (viewType == TYPE_FOOTVIEW) {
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
            LiveList.DataBean.LiveClassHourListBean bean = lists.get(position);
            Glide.with(context).load(Url.ip + bean.getCourseImg()).error(R.mipmap.test_default_pic).transition(new DrawableTransitionOptions().crossFade(400)).into(viewHolder.icon);
            viewHolder.title.setText(bean.getCourseName());
            viewHolder.time.setText(bean.getDateBegin());
            viewHolder.teacher.setText("授课老师：" + bean.getTeacherName());
            // A recycled holder still has the timer of its previous lesson, which must be stopped
            // or two timers would write into the same TextView.
            if (viewHolder.countDownTimer != null) {
                viewHolder.countDownTimer.cancel();
            }
            // The start time must match the pattern "yyyy/MM/dd HH:mm:ss"; a start 90 seconds away
            // gives 90000 ms. A past start gives a value of zero or less, and CountDownTimer then
            // calls onFinish straight away.
            long millisUntilStart = TimeUtils.stringToLongTime(bean.getDateBegin(), "yyyy/MM/dd HH:mm:ss") - System.currentTimeMillis();
            viewHolder.countDownTimer = new CountDownTimer(millisUntilStart, 1000) {
                @Override
                public void onTick(long l) {
                    // l is the remaining time in milliseconds and is formatted by
                    // TimeUtils.long2String.
                    viewHolder.countdown.setText(TimeUtils.long2String(l));
                }

                @Override
                public void onFinish() {
                    viewHolder.countdown.setText("已结束");
                }
            }.start();
            countDownMap.put(viewHolder.countdown.hashCode(), viewHolder.countDownTimer);
            // The position tag is rewritten on each bind, so a recycled row reports the lesson it
            // shows now.
            viewHolder.rootLayout.setTag(R.string.item_tag1, position);
            // The click handler casts tags 2 to 4 to String, so getCountdownText, getTeacherName and getId
            // must return strings or null.
            viewHolder.rootLayout.setTag(R.string.item_tag2, bean.getCountdownText());
            viewHolder.rootLayout.setTag(R.string.item_tag3, bean.getTeacherName());
            viewHolder.rootLayout.setTag(R.string.item_tag4, bean.getId());
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot is kept for the footer, so 5 lessons give 6 and an empty list gives only
        // the footer.
        return lists.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTVIEW;
        } else {
            return TYPE_ITEM;
        }
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout rootLayout;
        private ImageView icon;
        private TextView countdown;
        private TextView title;
        private TextView time;
        private TextView teacher;
        /**
         * Kept on the holder so the next bind of this row can cancel it.
         */
        private CountDownTimer countDownTimer;

        public ItemViewHolder(View itemView) {
            super(itemView);

            this.rootLayout = (FrameLayout) itemView.findViewById(R.id.item_root_layout);
            this.icon = (ImageView) itemView.findViewById(R.id.iconImage);
            this.countdown = (TextView) itemView.findViewById(R.id.countdownText);
            this.title = (TextView) itemView.findViewById(R.id.titleText);
            this.time = (TextView) itemView.findViewById(R.id.timeText);
            this.teacher = (TextView) itemView.findViewById(R.id.teacherText);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_root_layout:
                if (listener != null)
                    listener.onClick(view, (int) view.getTag(R.string.item_tag1), (String) view.getTag(R.string.item_tag2),
                            (String) view.getTag(R.string.item_tag3), (String) view.getTag(R.string.item_tag4));
                break;
        }
    }

    public void setOnLiveItemClickListener(OnLiveItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnLiveItemClickListener {
        void onClick(View v, int position, String timel, String teachername, String id);
    }


    /**
     * Collapses the footer to zero height so positions and the count stay the same.
     */
    public void goneFootView() {
        if (footView != null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) footView.getLayoutParams();
            layoutParams.height = 0;
            footView.setLayoutParams(layoutParams);
        }
    }

    /**
     * The height of 180 is in raw pixels.
     */
    public void addFootView() {
        if (footView != null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) footView.getLayoutParams();
            layoutParams.height = 180;
            footView.setLayoutParams(layoutParams);
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {

        public FootViewHolder(View itemView) {
            super(itemView);

            // footView is set just before this constructor, so the footer starts collapsed.
            goneFootView();
        }
    }

    /**
     * Walks every recorded timer and cancels it. Entries stay in the map, and cancelling an
     * already finished timer has no effect.
     */
    public void cancelAllTimers() {
        if (countDownMap != null) {
            CountDownTimer countDownTimer;
            Log.e("TAG", "size :  " + countDownMap.size());
            int size = countDownMap.size();
            for (int i = 0; i < size; i++) {
                countDownTimer = countDownMap.get(countDownMap.keyAt(i));
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
    }
}
