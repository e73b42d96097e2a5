package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.LiveList;
import com.nortatia.educationlive.mvp.model.FragementLiveModel;
import com.nortatia.educationlive.mvp.view.ImpFragementLiveView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

/**
 * Loads the live list for a fragment: getLiveList forwards the map to FragementLiveModel.liveList.
 * It reports the LiveList through onLiveListCallBack or a failure through onFail on the stored
 * view.
 */
public class FragementLivePresenter {
    private ImpFragementLiveView impFragementLiveView;
    private FragementLiveModel fragementLiveModel;

    public FragementLivePresenter(ImpFragementLiveView impFragementLiveView){
        this.impFragementLiveView = impFragementLiveView;
        fragementLiveModel = new FragementLiveModel();
    }
    public void getLiveList(Map<String, String> map){
        fragementLiveModel.liveList(map, new GetJsonObject<LiveList>() {
            @Override
            public void getJSonIbject(LiveList liveList) {
                impFragementLiveView.onLiveListCallBack(liveList);
            }

            @Override
            public void onErrorCallBack() {
                // onFail takes no argument, so the view cannot tell why the request failed.
                impFragementLiveView.onFail();
            }
        });
    }

}
