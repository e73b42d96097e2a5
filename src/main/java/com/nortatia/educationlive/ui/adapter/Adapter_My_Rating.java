/*
 * Lists ratings with their time, score and title, followed by one footer row. setData replaces the
 * contents and refreshes every row. getItemCount adds one row for the footer, and getItemViewType
 * gives the last position the footer type. The footer inflated most recently is kept in footView,
 * and goneFootView and addFootView shrink or enlarge it. Item clicks reach the listener with the
 * whole list and the position read from the row's tag.
 */
package com.nortatia.educationlive.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.MyRatingListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：我的考评
 */

public class Adapter_My_Rating extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements View.OnClickListener{

    private Context context;
    /**
     * Never null. It starts empty, and setData clears and refills it in place.
     */
    private List<MyRatingListBean.DataBean.TestListBean> mList=new ArrayList<>();
    private static final int TYPE_ITEM=0;//普通item
    private static final int TYPE_FOOTVIEW = 1;//底部view

    public Adapter_My_Rating(Context context) {
        this.context=context;
    }
    /**
     * A null or empty argument leaves the list empty, so only the footer row remains.
     */
    public void setData(List<MyRatingListBean.DataBean.TestListBean> datas){
        mList.clear();
        if(datas!=null&&datas.size()>0){
            this.mList.addAll(datas);
        }
        notifyDataSetChanged();
    }
    /**
     * Returns the live list, not a copy.
     */
    private List<MyRatingListBean.DataBean.TestListBean> getData(){
        return this.mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==TYPE_ITEM){
            View view= LayoutInflater.from(context).inflate(R.layout.item_my_rating,parent,false);
            ItemViewHolder itemViewHolder=new ItemViewHolder(view);
            view.setOnClickListener(this);
            return itemViewHolder;
        }
        if (viewType==TYPE_FOOTVIEW){
            // footView is assigned before the holder is built because the FootViewHolder
            // constructor calls goneFootView, which only resizes a non-null footView. A new footer
            // therefore starts at zero size.
            footView=LayoutInflater.from(context).inflate(R.layout.foot_view,parent,false);
            FootViewHolder footViewHolder=new FootViewHolder(footView);
            return footViewHolder;
        }
        // Only reached for a view type other than the two that getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder){
            ItemViewHolder viewHolder= (ItemViewHolder) holder;
            MyRatingListBean.DataBean.TestListBean bean=mList.get(position);
            // Slashes in the creation date are shown as dashes, so "a/b/c" appears as "a-b-c".
            viewHolder.tvTime.setText(bean.getCreatedDate().replace("/","-"));
            // The score is followed by "分", so 90 is shown as "90分".
            viewHolder.tvScore.setText(bean.getScore()+"分");
            viewHolder.tvTitle.setText(bean.getTitle());
            // The position is stored on the row so onClick can pass it to the listener.
            viewHolder.itemView.setTag(R.string.item_tag1,position);
        }
    }

    @Override
    public int getItemCount() {
        // With 3 entries the count is 4 and position 3 is the footer. An empty list gives 1, so
        // the footer alone sits at position 0.
        if (mList!=null && mList.size()!=0){
            return mList.size()+1;
        }else {
            return 1;
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder{
        public FootViewHolder(View itemView) {
            super(itemView);
            goneFootView();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, so item positions 0 to size-1 line up with list
        // indexes.
        if (position+1==getItemCount()){
            return TYPE_FOOTVIEW;
        }else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.item_root_layout){
            if (listner!=null){
                listner.onItemClickListener(mList,v, (Integer) v.getTag(R.string.item_tag1));
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView tvTitle,tvTime,tvScore;
        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTitle=itemView.findViewById(R.id.tv_title);
            tvScore=itemView.findViewById(R.id.tv_score);
            tvTime=itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Shrinks the footer to 0 by 0 so it takes no space. It does nothing if no footer has been
     * inflated yet.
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
     * Makes the footer 180 by 180. Layout params are in pixels, so the on-screen size depends on
     * screen density.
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
     * Receives the adapter's own list with the clicked view and position, so the caller can index
     * into the list directly.
     */
    public interface OnCoursesItemClickListner{
        public void onItemClickListener(List<MyRatingListBean.DataBean.TestListBean> list, View view, int position);
    }
    private OnCoursesItemClickListner listner;
    public void setOnCoursesItemClickListner(OnCoursesItemClickListner listner){
        this.listner=listner;
    }
}
