/*
 * Shows student avatars in a RecyclerView, one row per entry of the list given to the constructor,
 * with each image loaded by Glide into a circular view. The list is held by reference, and there
 * is no footer and no click handling.
 */
package com.nortatia.educationlive.teacherUI.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.TeacherOnliveBean;
import com.nortatia.educationlive.utils.CircleImage;

import java.util.List;

public class AdapterOnliveStudent extends RecyclerView.Adapter<AdapterOnliveStudent.StudentHolder>{
    private Context context;
    private List<TeacherOnliveBean.DataBean.StudentListBean> listStudent;
    public AdapterOnliveStudent(Context context, List<TeacherOnliveBean.DataBean.StudentListBean> listStudent) {
        this.context = context;
        this.listStudent = listStudent;
    }

    @Override
    public StudentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so the layout_ attributes on the XML root are
        // not applied against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_student,null);
        StudentHolder holder = new StudentHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(StudentHolder holder, int position) {
        // The head-image value is loaded exactly as stored, without the Url.ip prefix that the
        // other adapters add.
        Glide.with(context).load(listStudent.get(position).getHeadImg()).placeholder(R.mipmap.test_default_pic).into(holder.circleImage);
    }

    @Override
    public int getItemCount() {
        return  listStudent.size();
    }

    class StudentHolder extends RecyclerView.ViewHolder {
        private CircleImage circleImage;
        public StudentHolder(View viewItem) {
            super(viewItem);
            // This reads the inherited itemView field, which super(viewItem) has just set.
            circleImage = (CircleImage) itemView.findViewById(R.id.item_student_head_img);
        }
    }
}
