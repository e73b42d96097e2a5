/*
 * Base of the single-choice popup lists: a subclass only supplies getName, and this class inflates
 * the rows, binds the names and reports taps. Rows remember their position in a view tag written
 * at bind time, and the one shared onClick reads that tag back. Items enter only through setData,
 * which replaces the whole list and redraws it. The listener is optional until
 * setOnItemClickListener is called.
 */
package com.nortatia.educationlive.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortatia.educationlive.R;

import java.util.ArrayList;
import java.util.List;

/*单选弹窗列表: one name a row; a tap hands the list and the tapped position to the listener.
  Adapter_Popup_Commen, _Role, _Sex and _HospitelRank are this list for their item types. */
public abstract class Adapter_Popup_Single<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * The adapter's own copy, filled by setData, so changes to the caller's list do not reach the
     * rows.
     */
    private List<T> mList = new ArrayList<>();
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnPopupClickListener<T> onItemClickListener;

    public Adapter_Popup_Single(Context context) {
        this.mContext = context;
    }

    protected abstract String getName(T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_popupwindow, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(inflate);
        // The adapter itself is the click listener of every row, set once per holder, not on each
        // bind.
        viewHolder.llRoot.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        String name = getName(mList.get(i));
        // A null name would otherwise reach setText; the empty string keeps the row blank.
        holder.tvName.setText(name == null ? "" : name);
        // Rewritten on every bind because a recycled holder moves to a new position;
        // R.string.TAG_ONE is only used as the tag key.
        holder.llRoot.setTag(R.string.TAG_ONE, i);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Copies the given items into the adapter's own list; null clears the list.
     */
    public void setData(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // The whole list is redrawn, since no per-item change is tracked.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // The position comes from the tag set at the row's last bind and indexes the same
            // mList that is passed along, so the listener reads the tapped item as
            // list.get(position).
            onItemClickListener.onClick(mList, (Integer) view.getTag(R.string.TAG_ONE));
        }
    }

    public void setOnItemClickListener(OnPopupClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each subclass extends this with its item type fixed.
     */
    public interface OnPopupClickListener<T> {
        void onClick(List<T> list, int position);
    }

    /**
     * Holds the name text and the root layout that takes the tap.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private LinearLayout llRoot;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            llRoot = itemView.findViewById(R.id.ll_root);
        }
    }
}
