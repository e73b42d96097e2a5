/*
 * Shows notices with their title, content and time, and colours each one by whether it has been
 * read. A footer row always follows the notices. setData replaces the whole list, and addData
 * appends a page and notifies only the inserted range. getItemCount is always the list size plus
 * one, and getItemViewType makes that last position the footer. The footer inflated most recently
 * is kept in footView, and goneFootView and addFootView change its height. Clicks on a notice's
 * root layout reach the OnItemClick listener with the list and the row position.
 */
package com.nortatia.educationlive.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.NoticesBean;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Notices extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private Context context;
    private List<NoticesBean.DataBean.MessageListBean> mList=new ArrayList<>();

    public Adapter_Notices(Context context) {
        this.context=context;
    }

    private static final int TYPE_ITEM=0;//普通item
    private static final int TYPE_FOOTVIEW = 1;//底部view

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==TYPE_ITEM){
            View view=LayoutInflater.from(context).inflate(R.layout.item_notices,parent,false);
            ItemViewHolder itemViewHolder=new ItemViewHolder(view);
            // The click handler goes on the llRoot layout, not on the item view itself, which is
            // why onClick checks for ll_root.
            itemViewHolder.llRoot.setOnClickListener(this);
            return itemViewHolder;
        }
        if (viewType==TYPE_FOOTVIEW){
            // footView must be set before the holder is constructed, because FootViewHolder calls
            // goneFootView, which skips a null footView.
            footView=LayoutInflater.from(context).inflate(R.layout.foot_view,parent,false);
            FootViewHolder footViewHolder=new FootViewHolder(footView);
            return footViewHolder;
        }
        return null;
    }

    /**
     * Binding is marked as needing API level M. The colours are read through Resources.getColor
     * without a theme.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder){
            ItemViewHolder viewHolder= (ItemViewHolder) holder;

            viewHolder.content.setText(mList.get(position).getContents());
            viewHolder.time.setText(mList.get(position).getCreateDate());
            viewHolder.title.setText(mList.get(position).getTitle());

            // Only the exact string "False" counts as unread and gets the green title with a
            // hint-coloured body. Any other value, null included, is shown in grey as read.
            if ("False".equals(mList.get(position).getIsRead())){
                viewHolder.title.setTextColor(context.getResources().getColor(R.color.appGreen));
                viewHolder.content.setTextColor(context.getResources().getColor(R.color.tv_commit_homework_hint));
            }else {
                viewHolder.title.setTextColor(context.getResources().getColor(R.color.edt_hint_gray));
                viewHolder.content.setTextColor(context.getResources().getColor(R.color.edt_hint_gray));
            }
            // The position is stored under TAG_ONE, which is the key onClick reads.
            viewHolder.llRoot.setTag(R.string.TAG_ONE,position);
        }
    }

    /**
     * A null or empty argument clears the list, leaving only the footer.
     */
    public void setData(List<NoticesBean.DataBean.MessageListBean> datas){
        mList.clear();
        if(datas!=null&&datas.size()>0){
            this.mList.addAll(datas);
        }
        notifyDataSetChanged();
    }
    /**
     * With 5 notices and 3 new ones, rows 5 to 7 are reported as inserted and then as changed, and
     * the footer moves from position 5 to 8. A null argument does nothing, and an empty list
     * inserts nothing.
     */
    public void addData(List<NoticesBean.DataBean.MessageListBean> datas){
        if(datas==null){
            return;
        }
        int position=mList.size();
        this.mList.addAll(datas);
        notifyItemRangeInserted(position,datas.size());
        notifyItemRangeChanged(position,mList.size()-position);
    }
    @Override
    public int getItemCount() {
        // There is no empty case here: even an empty list gives one row, the footer at position 0.
        return mList.size()+1;
    }

    @Override
    public void onClick(View view) {
        // Passes the shared list and the row position taken from the tag. With no listener set,
        // the click is ignored.
        if (view.getId()==R.id.ll_root){
            if (onItemClick!=null){
                onItemClick.onItemClick(mList, (Integer) view.getTag(R.string.TAG_ONE));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, so every position before it is an index into
        // mList.
        int itemCount=getItemCount();
        if (position+1==itemCount){
            return TYPE_FOOTVIEW;
        }else {
            return TYPE_ITEM;
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView time,title,content;
        private  ImageView image;
        private LinearLayout checkLinear,llRoot;

        public ItemViewHolder(View itemView) {
            super(itemView);
            time=itemView.findViewById(R.id.timeText);
            title=itemView.findViewById(R.id.titleText);
            content=itemView.findViewById(R.id.contentText);
            image=itemView.findViewById(R.id.image);
            checkLinear=itemView.findViewById(R.id.checkLinear);
            llRoot=itemView.findViewById(R.id.ll_root);

            // These views are made visible on every new holder, whatever the layout's default is.
            checkLinear.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
        }
    }

    public interface OnItemClick{
        public void onItemClick(List<NoticesBean.DataBean.MessageListBean> msgList,int position);
    }
    private OnItemClick onItemClick;
    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick=onItemClick;
    }

    /**
     * Only the height is set to zero here, and the width is left as it is.
     */
    public void goneFootView(){
        if(footView!=null){
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams)footView.getLayoutParams();
            param.height=0;
            footView.setLayoutParams(param);
        }
    }

    private View footView;

    /**
     * Gives the footer a height of 180 pixels so it shows again.
     */
    public void addFootView(){
        if(footView!=null){
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams)footView.getLayoutParams();
            param.height=180;
            footView.setLayoutParams(param);
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder{
        public FootViewHolder(View itemView) {
            super(itemView);
            goneFootView();
        }
    }

}
