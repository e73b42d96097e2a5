/*
 * Shows a list of notices, one row per entry with its title, date and an image, and a footer row
 * after the last notice. The image is loaded with Glide from Url.ip plus the entry's image path,
 * and the default picture is shown if loading fails. Clicks on any row come back to this adapter,
 * which reads the row's position from a tag and passes it to the registered OnItemClickListener.
 * The footer is created collapsed; goneFootView and addFootView then collapse it again or give it
 * height.
 */
package com.nortatia.educationlive.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.IndexNotices;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import java.util.List;

public class Adapter_IndexNotices extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<IndexNotices.DataBean.NoticePageBean> lists;


    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTVIEW = 1;  //底部FootView

    /**
     * Only the most recently inflated footer is kept here, so goneFootView and addFootView do
     * nothing until onCreateViewHolder has built a footer.
     */
    private View footView;

    private OnItemClickListener onItemClickListener;


    public Adapter_IndexNotices(Context context, List<IndexNotices.DataBean.NoticePageBean> list) {
        this.context = context;
        this.lists = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notices_index, parent, false));
            // Every row shares this adapter as its click listener, so onClick identifies the row
            // from the position tag set in onBindViewHolder.
            holder.rootLayout.setOnClickListener(this);
            return holder;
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
            viewHolder.title.setText(lists.get(position).getTitle());
            viewHolder.time.setText(lists.get(position).getCreateDate());
            Glide.with(context).load(Url.ip + lists.get(position).getImg()).error(R.mipmap.test_default_pic).into(viewHolder.image);
            // The tag is rewritten on every bind, so a recycled row always reports the position it
            // currently shows.
            viewHolder.rootLayout.setTag(R.string.item_tag1, position);
        }


    }

    @Override
    public int getItemCount() {
        // One extra slot is kept for the footer: 3 notices give a count of 4, and an empty list
        // still gives 1, the footer alone.
        return lists.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; with 4 slots, position 3 matches because 3 + 1 ==
        // 4.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTVIEW;
        } else {
            return TYPE_ITEM;
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout rootLayout;
        private TextView title;
        private TextView time;
        private ImageView image;

        public ItemViewHolder(View itemView) {
            super(itemView);

            this.rootLayout = (LinearLayout) itemView.findViewById(R.id.item_notice_rootLayout);
            this.title = (TextView) itemView.findViewById(R.id.titleText);
            this.time = (TextView) itemView.findViewById(R.id.timeText);
            this.image = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_notice_rootLayout:
                if (onItemClickListener != null) {
                    // The int cast depends on the tag that onBindViewHolder stores before the row
                    // can be clicked.
                    onItemClickListener.onItemClickListener(view, (int) view.getTag(R.string.item_tag1));
                }
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }


    /**
     * The footer is collapsed to zero height instead of being removed, so the item count and
     * positions do not change.
     */
    public void goneFootView() {
        if (footView != null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) footView.getLayoutParams();
            layoutParams.height = 0;
            footView.setLayoutParams(layoutParams);
        }
    }

    /**
     * The height of 180 is raw pixels, not density-independent units.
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

            // footView is assigned before this constructor runs, so the footer starts collapsed.
            // The cast in goneFootView works because inflating with the RecyclerView as parent
            // yields RecyclerView.LayoutParams.
            goneFootView();
        }
    }
}
