/*
 * Loads the choice lists used when registering: roles, hospital grades and classes come from
 * Url.Login, while register items and card types come from Url.Common. Each method passes the
 * caller's map straight to the shared Retrofit service. It runs the call on an I/O thread and
 * hands the parsed bean to the callback on the main thread. Several methods also write the bean's
 * toString to the debug log first. No method reports failures, and the class keeps no state.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetClassBean;
import com.nortatia.educationlive.bean.GetHospitalGradeBean;
import com.nortatia.educationlive.bean.GetRegisterItemBean;
import com.nortatia.educationlive.bean.GetRoleBean;
import com.nortatia.educationlive.utils.systemUtils.L;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RoleModel implements ImpRole {
    @Override
    public void getRole(Map<String, String> map, final GetJsonIbject<GetRoleBean> callBack) {
        // Requests the role list with the caller's map. The result is logged and then passed to
        // callBack, all on the main thread.
        Retrofit2Utils.getInstance().create().getRole(Url.Login, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetRoleBean>() {
                    @Override
                    public void onSuccess(GetRoleBean getRoleBean) {
                        // The whole bean is written to the debug log before delivery, so the
                        // logged text reflects GetRoleBean's toString.
                        L.d("110", "bean = " + getRoleBean.toString());
                        callBack.getJSonIbject(getRoleBean);
                    }
                });
    }

    @Override
    public void getRegisterItemBean(Map<String, String> map, final GetJsonIbject<GetRegisterItemBean> callBack) {
        // Uses getRegisterCommon on Url.Common rather than Url.Login. The GetRegisterItemBean it
        // yields is the same type that getCardType returns, so one callback type serves both
        // lists.
        Retrofit2Utils.getInstance().create().getRegisterCommon(Url.Common, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetRegisterItemBean>() {
                    @Override
                    public void onSuccess(GetRegisterItemBean getRegisterItemBean) {
                        L.d("职称", "bean = " + getRegisterItemBean.toString());
                        callBack.getJSonIbject(getRegisterItemBean);
                    }
                });
    }

    @Override
    public void getHospitalGrade(Map<String, String> map, final GetJsonIbject<GetHospitalGradeBean> callBack) {
        // Hospital grades come from Url.Login and are passed on without logging. Like the other
        // methods here, this one answers only on success.
        Retrofit2Utils.getInstance().create().getHospitalGrade(Url.Login, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetHospitalGradeBean>() {
                    @Override
                    public void onSuccess(GetHospitalGradeBean getHospitalGradeBean) {
                        callBack.getJSonIbject(getHospitalGradeBean);
                    }
                });
    }

    @Override
    public void getCardType(Map<String, String> map, final GetJsonIbject<GetRegisterItemBean> callBack) {
        // A different service method on the same Url.Common endpoint as getRegisterItemBean,
        // returning the same bean type. The map decides what the server sends back.
        Retrofit2Utils.getInstance().create().getCardType(Url.Common, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetRegisterItemBean>() {
                    @Override
                    public void onSuccess(GetRegisterItemBean getRegisterItemBean) {
                        L.d("证件类型", "bean = " + getRegisterItemBean.toString());
                        callBack.getJSonIbject(getRegisterItemBean);
                    }
                });
    }

    @Override
    public void GetClass(Map<String, String> map, final GetJsonIbject<GetClassBean> callBack) {
        // Issues the same GetClass request with Url.Login that RegisterDataModel.getclass issues.
        // Only a successful reply reaches callBack.
        Retrofit2Utils.getInstance().create().GetClass(Url.Login,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetClassBean>() {
                    @Override
                    public void onSuccess(GetClassBean getClassBean) {
                        callBack.getJSonIbject(getClassBean);
                    }
                });
    }
}
