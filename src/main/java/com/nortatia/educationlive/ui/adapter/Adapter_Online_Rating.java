/*
 * Lists online assessments with their title, start and end times and a coloured status badge,
 * followed by one footer row. setData replaces the contents and addData appends more. Both refresh
 * every row. getItemCount adds the footer, and getItemViewType gives the footer the last position.
 * The footer inflated most recently is kept in footView, and goneFootView and addFootView resize
 * it. Clicks on a row's root layout pass the whole list, the view and the tagged position to the
 * listener.
 */
package com.nortatia.educationlive.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.OnLineRatingListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：在线考评
 */

public class Adapter_Online_Rating extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements View.OnClickListener{

    private Context context;
    /**
     * Never null. setData clears and refills it, and addData appends to it.
     */
    private List<OnLineRatingListBean.DataBean.TestListBean> mList=new ArrayList<>();
    private static final int TYPE_ITEM=0;//普通item
    private static final int TYPE_FOOTVIEW = 1;//底部view

    public Adapter_Online_Rating(Context context) {
        this.context=context;
    }
    /**
     * A null or empty argument clears the list, so only the footer row remains.
     */
    public void setData(List<OnLineRatingListBean.DataBean.TestListBean> datas){
        mList.clear();
        if(datas!=null&& datas.size()!=0){
            this.mList.addAll(datas);
        }
        notifyDataSetChanged();
    }
    /**
     * Appends after the current entries and redraws every row, not only the new range.
     */
    public void addData(List<OnLineRatingListBean.DataBean.TestListBean> datas){
        this.mList.addAll(datas);
        notifyDataSetChanged();
    }
    /**
     * Returns the live list, not a copy.
     */
    private List<OnLineRatingListBean.DataBean.TestListBean> getData(){
        return this.mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==TYPE_ITEM){
            View view= LayoutInflater.from(context).inflate(R.layout.item_online_rating,parent,false);
            ItemViewHolder itemViewHolder=new ItemViewHolder(view);
            // The handler goes on llRoot, and onClick accepts only ll_root, so taps elsewhere in
            // the row are not forwarded.
            itemViewHolder.llRoot.setOnClickListener(this);
            return itemViewHolder;
        }
        if (viewType==TYPE_FOOTVIEW){
            // Assigning footView first lets the FootViewHolder constructor collapse this footer
            // through goneFootView.
            footView=LayoutInflater.from(context).inflate(R.layout.foot_view,parent,false);
            FootViewHolder footViewHolder=new FootViewHolder(footView);
            return footViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder){
            ItemViewHolder viewHolder= (ItemViewHolder) holder;
            OnLineRatingListBean.DataBean.TestListBean bean=mList.get(position);
            // Holders for null entries are left as they were, with no text or tag updated.
            if (bean!=null){
            // The time and title views are emptied when a value is missing, so a recycled holder
            // keeps no text from a previous row.
            if (bean.getBeginTime()!=null&& !TextUtils.isEmpty(bean.getBeginTime())){
                // Slashes in the begin time are shown as dashes, so "a/b/c" becomes "a-b-c".
                viewHolder.tvStartTime.setText(bean.getBeginTime().replace("/","-"));
            }else {
                viewHolder.tvStartTime.setText("");
            }
            if (bean.getEndTime()!=null&& !TextUtils.isEmpty(bean.getEndTime())){
                viewHolder.tvEndTime.setText(bean.getEndTime().replace("/","-"));
            }else {
                viewHolder.tvEndTime.setText("");
            }
            if (bean.getTitle()!=null && !TextUtils.isEmpty(bean.getTitle())){
                viewHolder.tvTitle.setText(bean.getTitle());
            }else {
                viewHolder.tvTitle.setText("");
            }
            // State codes select a label and a badge. "0" is not started (red), "1" is in progress
            // (blue), "2" is completed (green) and "3" is resit available (blue).
            String state=bean.getState();
            Drawable drawable=null;
            if (state.equals("0")){
                viewHolder.tvCondition.setText("考核未开始");
                drawable=context.getResources().getDrawable(R.drawable.shape_online_condition_red);
            }else if (state.equals("1")){
                viewHolder.tvCondition.setText("考核进行中");
                drawable=context.getResources().getDrawable(R.drawable.shape_online_condition_blue);
            }else if (state.equals("2")){
                viewHolder.tvCondition.setText("考核已完成");
                drawable=context.getResources().getDrawable(R.drawable.shape_online_condition_green);
            }else if (state.equals("3")){
                viewHolder.tvCondition.setText("可补考");
                drawable=context.getResources().getDrawable(R.drawable.shape_online_condition_blue);
            }
            // For a state outside "0" to "3", drawable stays null, which removes the badge
            // background.
            viewHolder.tvCondition.setBackground(drawable);
            // The position is stored under item_tag1 so onClick can report which row was tapped.
            viewHolder.llRoot.setTag(R.string.item_tag1,position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With 4 entries the count is 5 and position 4 is the footer. An empty list gives 1, and
        // only the footer shows.
        if (mList!=null && mList.size()!=0){
            return mList.size()+1;
        }else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Because the footer always takes the last position, item positions match list indexes.
        if (position+1==getItemCount()){
            return TYPE_FOOTVIEW;
        }else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.ll_root){
            if (listner!=null){
                listner.onItemClickListener(mList,v, (Integer) v.getTag(R.string.item_tag1));
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView tvTitle,tvCondition,tvStartTime,tvEndTime;
        private LinearLayout llRoot;
        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTitle=itemView.findViewById(R.id.tv_title);
            tvCondition=itemView.findViewById(R.id.tv_condition);
            tvStartTime=itemView.findViewById(R.id.tv_time_start);
            tvEndTime=itemView.findViewById(R.id.tv_time_end);
            llRoot=itemView.findViewById(R.id.ll_root);
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder{
        public FootViewHolder(View itemView) {
            super(itemView);
            goneFootView();
        }
    }
    /**
     * Sets the footer to 0 by 0 so it takes no space, and does nothing before a footer exists.
     */
    public void goneFootView(){
        if(footView!=null){
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams)footView.getLayoutParams();
            param.height=0;
            param.width=0;
            footView.setLayoutParams(param);
        }
    }
    private View footView;
    /**
     * Sets the footer to 180 by 180 pixels so it shows again.
     */
    public void addFootView(){
        if(footView!=null){
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams)footView.getLayoutParams();
            param.height=180;
            param.width=180;
            footView.setLayoutParams(param);
        }
    }


    /**
     * The callback receives the adapter's own list, so the position from the click can be used to
     * index it.
     */
    public interface OnCoursesItemClickListner{
        public void onItemClickListener(List<OnLineRatingListBean.DataBean.TestListBean> list, View view, int position);
    }
    private OnCoursesItemClickListner listner;
    public void setOnCoursesItemClickListner(OnCoursesItemClickListner listner){
        this.listner=listner;
    }
}
