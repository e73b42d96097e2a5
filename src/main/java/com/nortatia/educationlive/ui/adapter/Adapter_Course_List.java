/*
 * Shows a list of class-hour entries, each row with a title and a studied or not-studied label
 * colored by the entry. The adapter itself is the click listener for every row's root layout,
 * attached once when a holder is created. Each bind stores the row position as a view tag, and
 * onClick reads it back to tell the registered callback which row was tapped. The constructor's
 * list is kept as given, so row count and contents follow that list.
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
import com.nortatia.educationlive.bean.GetClassHourListBean;

import java.util.List;

public class Adapter_Course_List extends RecyclerView.Adapter<Adapter_Course_List.CurriculumHolder> implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private List<GetClassHourListBean.DataBean> list;//课程列表

    public Adapter_Course_List(Context context, List<GetClassHourListBean.DataBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public CurriculumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the layout's own size attributes,
        // and RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.item_curriculum, parent, false);
        CurriculumHolder holder = new CurriculumHolder(view);
        // Set once per holder instead of on every bind, because the clicked position is taken from
        // the tag rather than captured here.
        holder.rootLayout.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(CurriculumHolder holder, int position) {
        GetClassHourListBean.DataBean dataBean = list.get(position);
        // parseBoolean gives true only for the text "true" in any letter case, so null or any
        // other value shows the not-studied label.
        if (Boolean.parseBoolean(dataBean.getIsFinshed())) {
            holder.state.setText("已学习");
        } else {
            holder.state.setText("未学习");
        }
        holder.state.setTextColor(dataBean.getStateColor());
        holder.title.setText(dataBean.getClassHourName());

        // Rewritten on every bind because holders are recycled across positions, so onClick
        // reports the row currently shown.
        holder.rootLayout.setTag(R.string.item_tag1, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_root_layout:
                if (listener != null) {
                    // Clicks are ignored until a listener is set.
                    listener.onItemClickListener(view, (int) view.getTag(R.string.item_tag1));
                }
                break;
        }
    }

    class CurriculumHolder extends RecyclerView.ViewHolder {
        private LinearLayout rootLayout;
        private TextView title;
        private TextView state;

        public CurriculumHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.item_root_layout);
            title = (TextView) itemView.findViewById(R.id.curriculum_item_title);
            state = (TextView) itemView.findViewById(R.id.curriculum_item_state);
        }
    }

    /**
     * item点击回调
     */
    public interface OnCurriculumItemClickListener {
        void onItemClickListener(View view, int position);
    }

    /**
     * Null until setOnCurriculumItemClickListener is called.
     */
    private OnCurriculumItemClickListener listener;

    public void setOnCurriculumItemClickListener(OnCurriculumItemClickListener listener) {
        this.listener = listener;
    }

}
