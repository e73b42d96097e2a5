/*
 * Shows a fixed set of rating entries as course cards. Each card shows a deadline, a title and an
 * image, and its score, pass, course and progress sections are hidden. Every card root uses the
 * adapter as its click handler. onBindViewHolder stores the row position on the root, and onClick
 * reads it back and passes the view and position to the listener set through
 * setOnRatingItemClickListener.
 */
package com.nortatia.educationlive.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.GetProMoteListBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：参与过的考评
 */

public class Adapter_MyRating extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private Context context;
    private List<GetProMoteListBean.DataBean> list;

    /**
     * Copies the entries into a new list, so later changes to the caller's list do not reach the
     * adapter. A null or empty input leaves zero rows, and no other method here changes the list.
     */
    public Adapter_MyRating(Context context, List<GetProMoteListBean.DataBean> beanList) {
        this.context=context;
        list=new ArrayList<>();
        if (beanList!=null && beanList.size()>0){
            list.addAll(beanList);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The click handler is attached once, when the holder is created. The row it stands for
        // comes from the tag that each bind rewrites.
        View view= LayoutInflater.from(context).inflate(R.layout.item_courses_commom,parent,false);
        ItemViewHolder holder=new ItemViewHolder(view);
        holder.rootLayout.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder){
            ItemViewHolder viewHolder= (ItemViewHolder) holder;
            GetProMoteListBean.DataBean bean=list.get(position);
            // Only the text before the first space of the end date follows the deadline prefix, so
            // "D T" becomes "截止D". A value with no space is shown whole, and a null date clears
            // the text so a recycled card keeps nothing stale.
            if (bean.getEndDate()!=null){
               String  date=bean.getEndDate();
                String [] s=date.split(" ");
                 String  d = s[0];
                viewHolder.type.setText("截止"+d);
            }else {
                viewHolder.type.setText("");
            }
            // These sections are hidden on every bind, so each card shows only the deadline, image
            // and title.
            viewHolder.linearScore.setVisibility(View.GONE);
            viewHolder.linearPass.setVisibility(View.GONE);
            viewHolder.linearCourse.setVisibility(View.GONE);
            viewHolder.linearProgress.setVisibility(View.GONE);
            // The image address is the Url.ip prefix joined with the bean's image path. If loading
            // fails, Glide shows the default test picture.
            Glide.with(context).load(Url.ip+bean.getCourseImg()).error(R.mipmap.test_default_pic).into(viewHolder.image);
            viewHolder.title.setText(bean.getCourseName());
            // The position is stored under item_tag1 so onClick can find the row without keeping a
            // reference to the holder.
            viewHolder.rootLayout.setTag(R.string.item_tag1,position);

        }
    }

    @Override
    public int getItemCount() {
        return list.size() ;
    }

    @Override
    public void onClick(View v) {
        // Only clicks from the card root are forwarded, and with no listener set they are dropped.
        if (v.getId()==R.id.item_root_layout){
            if (listener!=null){
                listener.onClicked(v, (Integer) v.getTag(R.string.item_tag1));
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{

        private FrameLayout rootLayout;
        private TextView title,teacher,read;
        private ImageView image;
        private TextView type;
        private ProgressBar progressBar;
        private LinearLayout linearScore,linearPass,linearCourse,linearProgress;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootLayout=itemView.findViewById(R.id.item_root_layout);
            title=itemView.findViewById(R.id.titleText);
            image=itemView.findViewById(R.id.iconImage);
            type=itemView.findViewById(R.id.typeText);
            progressBar=itemView.findViewById(R.id.progressBar);
            linearScore=itemView.findViewById(R.id.linear_score);
            linearPass=itemView.findViewById(R.id.linear_pass);
            linearCourse=itemView.findViewById(R.id.linear_course);
            linearProgress=itemView.findViewById(R.id.linear_progress);

        }
    }
    public interface OnRatingItemClickListener{
        public void  onClicked(View view, int position);
    }
    private OnRatingItemClickListener listener;
    public void setOnRatingItemClickListener(OnRatingItemClickListener listener){
        this.listener=listener;
    }
}
