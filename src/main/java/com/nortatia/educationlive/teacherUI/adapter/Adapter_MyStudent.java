/*
 * Shows a class's students in a RecyclerView, each row with an avatar, a name and a score whose
 * text colour is chosen per student. The list given to the constructor is held by reference and
 * uses a single row layout.
 */
package com.nortatia.educationlive.teacherUI.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.ClassStudentsBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import java.util.List;

public class Adapter_MyStudent extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ClassStudentsBean.DataBean> lists;

    public Adapter_MyStudent(Context context, List<ClassStudentsBean.DataBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        ItemViewHolder viewHolder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mystudent, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.name.setText(lists.get(position).getName());
            viewHolder.grade.setText(lists.get(position).getScore());
            // getTextColor is treated as a colour resource id and resolved through
            // ContextCompat.getColor. A value that is not a valid colour resource throws
            // Resources.NotFoundException.
            viewHolder.grade.setTextColor(ContextCompat.getColor(context,lists.get(position).getTextColor()));
            // The avatar URL is Url.ip followed by the stored head-image path, with the
            // placeholder shown until it loads.
            Glide.with(context).load(Url.ip + lists.get(position).getHeadImg()).placeholder(R.mipmap.test_default_pic).into(viewHolder.icon);

        }
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list given to the constructor must not be null.
        return lists.size();
    }

    /**
     * 学生条目布局的ViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name, grade;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.userIcon);
            name = (TextView) itemView.findViewById(R.id.userName);
            grade = (TextView) itemView.findViewById(R.id.userGrade);
        }
    }
}
