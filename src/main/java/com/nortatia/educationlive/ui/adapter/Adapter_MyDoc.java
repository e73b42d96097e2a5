/*
 * Lists documents as rows showing a name and a second text value. Tapping a row opens its file
 * through the intent built by OpenFile, and a long press offers a single delete action. That
 * action removes the stored path record through SqliteUtils, deletes the file, drops the entry
 * from the list and refreshes the whole list.
 */
package com.nortatia.educationlive.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.BeanDoc;
import com.nortatia.educationlive.utils.sql.sqlite.SqliteUtils;
import com.nortatia.educationlive.utils.systemUtils.OpenFile;
import com.nortatia.educationlive.utils.systemUtils.ToastUtils;

import java.util.List;

public class Adapter_MyDoc extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<BeanDoc> lists;


    /**
     * The list is used directly, not copied, so removals made here also change the caller's list.
     */
    public Adapter_MyDoc(Context context, List<BeanDoc> list) {
        this.context = context;
        this.lists = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mydoc, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.title.setText(lists.get(position).getName());
            // The field named image is a TextView, so getImage is shown as text.
            viewHolder.image.setText(lists.get(position).getImage());

            // New listeners are attached on every bind and capture the bound position.
            viewHolder.linear.setOnClickListener(view -> {
                try {
                    context.startActivity(OpenFile.openFile(context, lists.get(position).getFile()));
                } catch (Exception e) {
                    // Any failure, for example when no app can open the file, is shown as a toast
                    // instead of crashing.
                    ToastUtils.show(context.getString(R.string.openFile));
                }
            });

            viewHolder.linear.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    String[] items = {"删除"};
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The database record and the file are both read from
                            // lists.get(position) before the entry is removed; removing first
                            // would make them act on the next document.
                            SqliteUtils.getInstance().deleteDownPath(lists.get(position).getFile().getPath());
                            lists.get(position).getFile().delete();
                            lists.remove(position);
                            // A full refresh rebinds the visible rows, so their listeners capture
                            // the shifted positions again.
                            notifyDataSetChanged();
                        }
                    });
                    builder.create().show();
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView image;
        private LinearLayout linear;


        public ItemViewHolder(View itemView) {
            super(itemView);

            this.title = (TextView) itemView.findViewById(R.id.titleText);
            this.image = (TextView) itemView.findViewById(R.id.iconImage);
            this.linear = (LinearLayout) itemView.findViewById(R.id.linear);
        }
    }
}
