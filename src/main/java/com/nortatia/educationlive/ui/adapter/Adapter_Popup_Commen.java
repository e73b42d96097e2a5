/*
 * Names each item of the register form's choice lists by its name field, for the shared
 * single-choice popup list.
 */
package com.nortatia.educationlive.ui.adapter;

import android.content.Context;

import com.nortatia.educationlive.bean.GetRegisterItemBean;

/*单选筛选: class, card type, level and duty*/
public class Adapter_Popup_Commen extends Adapter_Popup_Single<GetRegisterItemBean.DataBean> {

    public Adapter_Popup_Commen(Context context) {
        super(context);
    }

    @Override
    protected String getName(GetRegisterItemBean.DataBean item) {
        // A null name is shown as an empty row by Adapter_Popup_Single.
        return item.getName();
    }

    /**
     * Narrows the generic tap listener to this item type, so callers need not write the type
     * argument.
     */
    public interface OnItemClickListener extends OnPopupClickListener<GetRegisterItemBean.DataBean> {
    }
}
