/*
 * Lists stored files by name with a short type label, opens a file on tap and offers deletion on
 * long press. The label comes from the text after the last dot in the file name, mapped to a
 * category, and the tap handler reads that label back to decide whether to try opening. Deleting
 * calls SqliteUtils with the file path, removes the entry from the adapter's list and refreshes
 * every row. setData copies the given entries into the internal list.
 */
package com.nortatia.educationlive.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.FileTempBean;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.sql.sqlite.SqliteUtils;
import com.nortatia.educationlive.utils.systemUtils.OpenFile;
import com.nortatia.educationlive.utils.systemUtils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Doc_List extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FileTempBean> lists = new ArrayList<>();

    public Adapter_Doc_List(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder itemViewHolder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mydoc, parent, false));
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            String name = lists.get(position).getFileName();
            // The dot is escaped because split takes a regular expression; "notes.Final.PDF" gives
            // "PDF", lowercased below to "pdf". A name with no dot gives the whole name, and
            // trailing empty pieces are dropped, so "abc." gives "abc".
            String[] names = name.split("\\.");
            String type = names[names.length - 1];
            Log.e("FCUK", ">>>>>>> name = " + name);
            // The piece is empty only for an empty file name, in which case neither the title nor
            // the label is set.
            if (type != null && !TextUtils.isEmpty(type)) {
                type = type.toLowerCase();
                // Tests use contains and the first match wins, so "docx" passes the first test and
                // "xlsx" passes the xls test.
                if (type.contains("doc") || type.contains("docx")) {
                    type = "word";
                } else if (type.contains("ppt")) {
                    type = "ppt";
                } else if (type.equals("视频文件")) {
                    type = "video";
                } else if (type.contains("xls")) {
                    type = "Excel";
                } else if (type.contains("png") || type.contains("jpg") || type.contains("jpeg")) {
                    type = "image";
                } else if (type.contains("txt")) {
                    type = "Text";
                } else if (type.contains("pdf")) {
                    type = "pdf";
                } else if (type.contains("apk")) {
                    type = "apk";
                } else {
                    type = "file";
                }
                itemViewHolder.title.setText(lists.get(position).getFileName());
                // The label shown is Tools.capitalize of the category chosen above.
                String img = Tools.capitalize(type);
                itemViewHolder.tvImg.setText(img);
            }
            // Replaced on every bind, and the handler uses the position captured at that bind.
            itemViewHolder.linear.setOnClickListener(view -> {
                try {
                    // Compared in lower case, so an unknown type shows a toast instead of trying
                    // to open the file.
                    if (itemViewHolder.tvImg.getText().toString().toLowerCase().equals("file")) {
                        ToastUtils.show(context.getString(R.string.openFile));
                        Log.e("FUCK", ">>>>>>>>>>>>> ");
                    } else {
                        // Any exception, including startActivity finding no app for the intent, is
                        // caught below and shown as the same toast.
                        context.startActivity(OpenFile.openFile(context, lists.get(position).getFilePath()));
                    }
                } catch (Exception e) {
                    Log.e("FUCK", ">>>>>>>>>>>>>  err = " + e.toString());
                    ToastUtils.show(context.getString(R.string.openFile));
                }
            });
            itemViewHolder.linear.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // The menu has one entry, so any choice deletes.
                    String[] items = {"删除"};
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The record is deleted by path before the entry is removed from the
                            // list, then every row is rebound.
                            SqliteUtils.getInstance().deleteDownPath(lists.get(position).getFilePath());
                            lists.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                    builder.create().show();
                    return true;
                }
            });
        }
    }

    /**
     * Copies the entries; null or empty input clears the list and still refreshes.
     */
    public void setData(List<FileTempBean> list) {
        lists.clear();
        if (list != null && list.size() > 0) {
            lists.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvImg;
        private TextView title;
        private LinearLayout linear;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.titleText);
            tvImg = (TextView) itemView.findViewById(R.id.iconImage);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
        }
    }
}
