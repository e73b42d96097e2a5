/*
 * Names each hospital grade by its name field, for the shared single-choice popup list.
 */
package com.nortatia.educationlive.ui.adapter;

import android.content.Context;

import com.nortatia.educationlive.bean.GetHospitalGradeBean;

/*医院等级*/
public class Adapter_Popup_HospitelRank extends Adapter_Popup_Single<GetHospitalGradeBean.DataBean> {

    public Adapter_Popup_HospitelRank(Context context) {
        super(context);
    }

    @Override
    protected String getName(GetHospitalGradeBean.DataBean item) {
        // The text shown in the row for this grade.
        return item.getName();
    }

    /**
     * The tap listener with its item type fixed to hospital grades.
     */
    public interface OnItemClickListener extends OnPopupClickListener<GetHospitalGradeBean.DataBean> {
    }
}
