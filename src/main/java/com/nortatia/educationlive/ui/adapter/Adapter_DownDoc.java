/*
 * Lists downloadable files, each with its name and a button whose text comes from the entry. The
 * adapter is the button click listener for every row; each bind stores the position as a tag, and
 * onClick passes the view, the adapter's list and that position to the registered callback.
 * setData ignores null or empty input, so the rows already shown stay.
 */
package com.nortatia.educationlive.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.DownDocBean;

import java.util.ArrayList;
import java.util.List;

public class Adapter_DownDoc extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<DownDocBean.DataBean.FileListBean> lists = new ArrayList<>();

    public Adapter_DownDoc(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder itemViewHolder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_down_doc, parent, false));
        // Set once per holder; the position comes from the tag written at bind time.
        itemViewHolder.down.setOnClickListener(this);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.title.setText(lists.get(position).getFileName());

            itemViewHolder.down.setText(lists.get(position).getButtonText());
            // Rewritten on every bind because holders are recycled across positions.
            itemViewHolder.down.setTag(R.string.item_tag1, position);
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public void setData(List<DownDocBean.DataBean.FileListBean> list) {
        // Returns without changing the list or refreshing.
        if (list == null || list.size() == 0) {
            return;
        } else {
            // When the caller passes back the list from getData, the same object, clearing first
            // would empty both, so only the refresh runs, for example after a button text is
            // changed in place.
            if (list != lists) {
                lists.clear();
                lists.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the internal list itself; edits to it show after setData(getData()) or another
     * notify call.
     */
    public List<DownDocBean.DataBean.FileListBean> getData() {
        return lists;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.downButton:
                if (onDownDocButtonListener != null) {
                    // The callback receives the adapter's own list, not a copy.
                    onDownDocButtonListener.DownDocButton(view, lists, (int) view.getTag(R.string.item_tag1));
                }
                break;
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private Button down;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.titleText);
            down = (Button) itemView.findViewById(R.id.downButton);
        }
    }

    public interface OnDownDocButtonListener {
        void DownDocButton(View view, List<DownDocBean.DataBean.FileListBean> lists, int position);
    }

    /**
     * Null until setOnDownDocButtonListener is called, and button taps do nothing before then.
     */
    private OnDownDocButtonListener onDownDocButtonListener;

    public void setOnDownDocButtonListener(OnDownDocButtonListener onDownDocButtonListener) {
        this.onDownDocButtonListener = onDownDocButtonListener;
    }
}
