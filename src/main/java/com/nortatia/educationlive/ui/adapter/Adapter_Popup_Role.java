/*
 * Names each role by its name field, for the shared single-choice popup list.
 */
package com.nortatia.educationlive.ui.adapter;

import android.content.Context;

import com.nortatia.educationlive.bean.GetRoleBean;

/*角色*/
public class Adapter_Popup_Role extends Adapter_Popup_Single<GetRoleBean.DataBean> {

    public Adapter_Popup_Role(Context context) {
        super(context);
    }

    @Override
    protected String getName(GetRoleBean.DataBean item) {
        // The text shown in the row for this role.
        return item.getName();
    }

    /**
     * The tap listener with its item type fixed to roles.
     */
    public interface OnItemClickListener extends OnPopupClickListener<GetRoleBean.DataBean> {
    }
}
