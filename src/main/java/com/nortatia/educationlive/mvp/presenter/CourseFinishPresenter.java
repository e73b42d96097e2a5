/*
 * Mediates between a course-finish screen and CourseFinishModel for three requests: loading
 * course-hour details, finishing a video, and recording video watch time. Each method forwards its
 * map to the model and routes the reply to a view callback. Two of the requests also have separate
 * failure callbacks. Every delivery first checks that the view is not null.
 */
package com.nortatia.educationlive.mvp.presenter;

import android.util.Log;

import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.bean.GetCourseHourDetailBean;
import com.nortatia.educationlive.mvp.model.CourseFinishModel;
import com.nortatia.educationlive.mvp.view.ImpCourseFinishView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public class CourseFinishPresenter {
    private ImpCourseFinishView view;
    private CourseFinishModel model;

    public CourseFinishPresenter(ImpCourseFinishView view){
        this.view = view;
        model = new CourseFinishModel();
    }

    public void getCourseHourDetail(Map<String, String> map){
        model.getCourseHourDetail(map, new GetJsonIbject<GetCourseHourDetailBean>() {
            @Override
            public void getJSonIbject(GetCourseHourDetailBean bean) {
                // This check skips delivery when the presenter was built with a null view; the
                // field is set only in the constructor, so it stays null for the presenter's whole
                // life.
                if (null != view){
                    view.onGetCourseHourDetailCallBack(bean);
                }
            }
        });
    }

    /**
     * Success and failure use a GetJsonObject callback here, so the view gets
     * onSuccessDoFinishVideo or onFailDoFinishVideo, never both for one request.
     */
    public void doFinishVideo(Map<String, String> map){
        model.doFinishVideo(map, new GetJsonObject<Bean>() {
            @Override
            public void getJSonIbject(Bean bean) {
                if (null != view){
                    view.onSuccessDoFinishVideo(bean);
                }
            }

            @Override
            public void onErrorCallBack() {
                if (null != view){
                    view.onFailDoFinishVideo();
                }
            }
        });
    }

    public void setVideoLookTime(Map<String, String> map){
        model.setVideoLookTime(map, new GetJsonObject<Bean>() {
            @Override
            public void getJSonIbject(Bean bean) {
                // Logs whether a view is attached just before delivery, under the tag
                // CourseFinish.
                Log.d("CourseFinish", "view != null == " + (view != null));
                if (null != view){
                    view.onSetVideoLookTime(bean);
                }
            }

            @Override
            public void onErrorCallBack() {
                if (null != view){
                    // Failure is reported only through onFailSetVideoLookTime; the cause of the
                    // error is not passed on.
                    view.onFailSetVideoLookTime();
                }
            }
        });
    }
}
