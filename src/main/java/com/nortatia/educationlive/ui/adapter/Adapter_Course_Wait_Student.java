/*
 * Shows each student as a round avatar loaded with Glide from the entry's head image value, one
 * row per entry in the list given to the constructor, which is kept as given.
 */
package com.nortatia.educationlive.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.CourseLive;
import com.nortatia.educationlive.utils.CircleImage;

import java.util.List;

public class Adapter_Course_Wait_Student extends RecyclerView.Adapter<Adapter_Course_Wait_Student.StudentHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<CourseLive.DataBean.StudentListBean> listStudent;//学生列表

    public Adapter_Course_Wait_Student(Context context, List<CourseLive.DataBean.StudentListBean> listStudent) {
        this.context = context;
        this.listStudent = listStudent;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public StudentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root size in the layout file is not used and
        // RecyclerView supplies default layout params.
        View view = inflater.inflate(R.layout.item_student, null);
        StudentHolder holder = new StudentHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(StudentHolder holder, int position) {
        // The head image value is loaded as it is, with no server prefix; the placeholder shows
        // until it loads.
        Glide.with(context).load(listStudent.get(position).getHeadImg()).placeholder(R.mipmap.test_default_pic).into(holder.circleImage);
    }

    @Override
    public int getItemCount() {
        return listStudent.size();
    }

    class StudentHolder extends RecyclerView.ViewHolder {
        private CircleImage circleImage;

        public StudentHolder(View itemView) {
            super(itemView);
            circleImage = (CircleImage) itemView.findViewById(R.id.item_student_head_img);
        }
    }
}
