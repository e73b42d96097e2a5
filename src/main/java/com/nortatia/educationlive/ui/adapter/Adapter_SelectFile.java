/*
 * Shows a list of file entries, each a map with "fileName" and "filePath", and lets them be
 * narrowed by a file-name substring. lists is what the RecyclerView shows, and backLists is the
 * full set that the filter searches. Both start as the same list passed to the constructor. A tap
 * reports the row position in the shown list and that row's file path.
 */
package com.nortatia.educationlive.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortatia.educationlive.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*文件*/
public class Adapter_SelectFile extends RecyclerView.Adapter<Adapter_SelectFile.ViewHolder> implements View.OnClickListener, Filterable {
    /**
     * This list is swapped by publishResults, either to a new filtered list or back to backLists.
     */
    private List<Map<String, String>> lists;
    /**
     * Never reassigned after construction, so every filter pass searches the original entries.
     */
    private List<Map<String, String>> backLists;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private MyFilter myFilter;

    public Adapter_SelectFile(Context context, List<Map<String, String>> lists) {
        this.context = context;
        // Both fields refer to the caller's list, not a copy, so changes the caller makes to it
        // show up in both.
        this.lists = lists;
        this.backLists = lists;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with the parent and attachToRoot false, so the row keeps its layout params
        // without being added to the parent directly.
        View view = inflater.inflate(R.layout.adapter_selectfile, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.relativeLayout.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Each map is expected to hold "fileName" and "filePath". A missing name leaves the text
        // empty here.
        viewHolder.textView.setText(lists.get(i).get("fileName"));
        // Tags are reset on every bind because holders are recycled, and onClick reads both tags
        // back.
        viewHolder.relativeLayout.setTag(R.string.item_tag1, i);
        viewHolder.relativeLayout.setTag(R.string.item_tag2, lists.get(i).get("filePath"));
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
            textView = itemView.findViewById(R.id.textView);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relativeLayout:
                if (onItemClickListener != null){
                    // The position is an index into the currently filtered list, not into the full
                    // list.
                    onItemClickListener.itemClick(view, (int) view.getTag(R.string.item_tag1), (String) view.getTag(R.string.item_tag2));
                }
                break;
        }
    }



    @Override
    public Filter getFilter() {
        // Created on first use and then reused, so repeated filter calls share one Filter
        // instance.
        if (myFilter == null) {
            myFilter = new MyFilter();
        }
        return myFilter;
    }

    class MyFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults result = new FilterResults();
            List<Map<String, String>> list_find;
            // An empty or null query restores the full list.
            if (TextUtils.isEmpty(charSequence)) {
                list_find = backLists;
            } else {
                list_find = new ArrayList<>();
                for (Map<String, String> map : backLists) {
                    // The match is a case-sensitive substring test. Every map must contain
                    // "fileName" here, or the call on a null name throws.
                    if (map.get("fileName").contains(charSequence)) {
                        list_find.add(map);
                    }
                }
            }

            result.values = list_find;
            // The count decides which branch runs in publishResults.
            result.count = list_find.size();//将集合的大小告诉给FilterResults，在数据回显时会用
            return result;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Replaces the shown list before notifying, so getItemCount and binding read the new
            // list. Both branches refresh the view the same way.
            lists = (List<Map<String, String>>) filterResults.values;
            //如果集合的长度>0 告诉控件数据变化了  回显数据
            if (filterResults.count > 0) {
                notifyDataSetChanged();
            } else {
                //否则告诉控件数据变化了  显示空数据
                notifyDataSetChanged();
            }
        }
    }

    public interface OnItemClickListener{
        void itemClick(View view, int position, String filePath);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
