/*
 * Lists the classes linked to a class hour in a RecyclerView, showing each class name. Tapping a
 * row opens Activity_MyStudent with that class's id and the class hour id passed to the
 * constructor. The list is held by reference.
 */
package com.nortatia.educationlive.teacherUI.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.ClassHourDetailBean;
import com.nortatia.educationlive.teacherUI.Activity_MyStudent;
import com.nortatia.educationlive.utils.systemUtils.L;

import java.util.List;

public class Adapter_Teaching_Details extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ClassHourDetailBean.DataBean.ClassListBean> lists;
    private String classHourId;

    /**
     * classHourId is passed along unchanged in every row's intent extras.
     */
    public Adapter_Teaching_Details(Context context, List<ClassHourDetailBean.DataBean.ClassListBean> lists, String classHourId) {
        this.context = context;
        this.lists = lists;
        this.classHourId = classHourId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_teaching_details, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.name.setText(lists.get(position).getClassName());
            // Each bind logs the class id, the class name and the list size.
            L.out(lists.get(position).getId()+"<-------->"+lists.get(position).getClassName()+"<------>"+lists.size());
            // A new listener is set on every bind and captures the position bound at that time.
            // The class id is read from lists only when the row is tapped.
            viewHolder.linear.setOnClickListener(v -> {
                // The extra "id" carries the row's class id, while the extra "classId" carries
                // classHourId.
                context.startActivity(new Intent(context, Activity_MyStudent.class)
                        .putExtra("id", lists.get(position).getId()).putExtra("classId",classHourId));
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called with it.
        return lists == null ? 0 : lists.size();
    }

    /**
     * 班级条目布局的ViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private LinearLayout linear;

        public ItemViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.nameText);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
        }
    }
}
