/*
 * Backs a multi-select filter popup: the adapter keeps its own list of DataBean items, draws each
 * row's name and checkbox from the item's check flag, and forwards row taps to a listener. A tap
 * does not change any check flag here; it only passes the live list and the tapped position to the
 * listener. getSelectId and getSelectName read the check flags and join the results with commas.
 * setDefaultData marks items from a comma-separated id string, so it only has an effect after
 * setData has filled the list.
 */
package com.nortatia.educationlive.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.GetRegisterItemBean;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/*多选筛选*/
public class Adapter_Popup_MultiCheck_Commen extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context mContext;
    /**
     * Created once and never reassigned, so it is never null. setData refills it in place.
     */
    private List<GetRegisterItemBean.DataBean> mList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public Adapter_Popup_MultiCheck_Commen(Context context) {
        this.mContext = context;
    }



    /**
     * Inflates each row and registers the adapter itself as the click listener for the row root,
     * so one listener serves every row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_popupwindow_multicheck, null);
        MyViewHolder viewHolder = new MyViewHolder(inflate);
        // The row does not hold its item. onClick finds the item through the position tag that
        // onBindViewHolder sets.
        viewHolder.llRoot.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        GetRegisterItemBean.DataBean dataBean = mList.get(i);
        String name = dataBean.getName();
        // A null name is shown as an empty string so a recycled row does not keep the previous
        // row's text.
        holder.tvName.setText(name == null ? "" : name);
        // The checkbox is set on every bind because recycled holders keep their last state.
        holder.checkBox.setChecked(dataBean.isCheck());
        // The position is refreshed on each bind because a holder can be reused for another row.
        // onClick reads this tag back.
        holder.llRoot.setTag(R.string.TAG_ONE, i);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen. The items themselves are shared objects, so check flags set through either list
     * are visible in both. A null or empty argument clears the list.
     */
    public void setData(List<GetRegisterItemBean.DataBean> mDepartmentList) {
        mList.clear();
        if (mDepartmentList != null && mDepartmentList.size() > 0) {
            mList.addAll(mDepartmentList);
        }
        notifyDataSetChanged();
    }

    //获取数据列
    public List<GetRegisterItemBean.DataBean> getData() {
        return mList;
    }

    /*获取选中的id*/
    public String getSelectId() {
        // mList is never null, so only the empty case applies here, and it gives "".
        if (mList == null || mList.size() == 0) {
            return "";
        }
        List<String> mSelectId = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            GetRegisterItemBean.DataBean dataBean = mList.get(i);
            boolean isCheck = dataBean.isCheck();
            if (isCheck) {
                mSelectId.add(String.valueOf(dataBean.getId()));
            }
        }

        // Joins the checked ids with commas and no trailing comma. For example, if the items with
        // ids 3 and 7 are checked, the result is "3,7". No checked items gives "".
        if (mSelectId.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mSelectId.size(); i++) {
                if (i == mSelectId.size() - 1) {
                    builder.append(mSelectId.get(i));
                } else {
                    builder.append(mSelectId.get(i) + ",");
                }
            }
            return builder.toString();
        } else {
            return "";
        }

    }

    /*获取选中的name*/
    public String getSelectName(String otherDepartment) {
        if (mList == null || mList.size() == 0) {
            return "";
        }
        List<String> mSelectName = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            GetRegisterItemBean.DataBean dataBean = mList.get(i);
            int id = dataBean.getId();
            boolean isCheck = dataBean.isCheck();
            if (isCheck) {
                // An id of 0 is shown with the caller's otherDepartment text instead of the item
                // name. For example, checked items (0, "x") and (4, "Math") with otherDepartment
                // "Other" give "Other,Math".
                if (id == 0) {
                    mSelectName.add(otherDepartment);
                } else {
                    mSelectName.add(dataBean.getName());
                }
            }
        }

        // Joined the same way as getSelectId, so the names come out in list order.
        if (mSelectName.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mSelectName.size(); i++) {
                if (i == mSelectName.size() - 1) {
                    builder.append(mSelectName.get(i));
                } else {
                    builder.append(mSelectName.get(i) + ",");
                }
            }
            return builder.toString();
        } else {
            return "";
        }

    }

    /**
     * Caches the three row views found in item_popupwindow_multicheck so binding does not look
     * them up again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private LinearLayout llRoot;
        private CheckBox checkBox;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            llRoot = itemView.findViewById(R.id.ll_root);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }


    /**
     * Only the ll_root id is handled. The position comes from the tag set in onBindViewHolder, and
     * the listener receives the adapter's own list.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_root:
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(mList, (Integer) view.getTag(R.string.TAG_ONE));
                }
                break;

        }
    }

    /**
     * The receiver gets the whole list plus the tapped index, and it decides what changes on a
     * tap.
     */
    public interface OnItemClickListener {
        void onClick(List<GetRegisterItemBean.DataBean> data, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /*获取默认值*/
    public void setDefaultData(String mDepartmentId) {
        // Does nothing if the list is empty or the id string is empty. Flags are only ever set to
        // true here, never cleared, so earlier checks stay.
        if (mList == null || mList.size() <= 0 || TextUtils.isEmpty(mDepartmentId)) {
            return;
        }
        // For example, "2,5" checks the items with id 2 and id 5. The match is an exact string
        // compare, so " 5" with a space would not match 5.
        String[] split = mDepartmentId.split(",");
        if (split == null || split.length == 0) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            GetRegisterItemBean.DataBean dataBean = mList.get(i);
            int id = dataBean.getId();
            for (int j = 0; j < split.length; j++) {
                // Each item stops scanning the ids at its first match. Nothing calls
                // notifyDataSetChanged here, so rows already drawn keep their old checkbox until
                // they are bound again.
                String id2 = String.valueOf(id);

                if (split[j].equals(id2)) {
                    dataBean.setCheck(true);
                    break;
                }
            }

        }

    }


}
