/*
 * Two callbacks: a GetClassBean for the class list and a NormResultBean for the registration
 * submission.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.GetClassBean;
import com.nortatia.educationlive.bean.NormResultBean;

public interface ImpRegisterDataView {
    void onGetClassCallBack(GetClassBean getClassBean);

    void onRegisterCallBack(NormResultBean normResultBean);
}
