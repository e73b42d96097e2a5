/*
 * Connects an appraisal screen to AppraiseTeacherModel. The constructor keeps the view and creates
 * its own model. Each public method passes the request map to the model and routes the reply to
 * the matching view callback. Fetching and submitting an evaluation are separate calls that share
 * only these two fields.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.NormResultBean;
import com.nortatia.educationlive.mvp.model.AppraiseTeacherModel;
import com.nortatia.educationlive.mvp.view.ImpAppraiseTeacherView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public class AppraiseTeacherPresenter {
    private ImpAppraiseTeacherView view;
    private AppraiseTeacherModel model;

    public AppraiseTeacherPresenter(ImpAppraiseTeacherView view){
        this.view = view;
        model = new AppraiseTeacherModel();
    }

    public void getTeacherEvaluation(Map<String, String> map){
        model.getTeacherEvaluation(map, getTeacherEvaluationBean -> view.onGetTeacherEvaluationCallBack(getTeacherEvaluationBean));
    }

    public void setTeacherEvaluation(Map<String, String> map){
        // The submit result is handed to the view unchanged as a NormResultBean.
        model.setTeacherEvaluation(map, new GetJsonIbject<NormResultBean>() {
            @Override
            public void getJSonIbject(NormResultBean normResultBean) {
                view.onSetTeacherEvaluationCallBack(normResultBean);
            }
        });
    }
}
