/*
 * Passes a homework query map to HomeWorkModel and forwards the homework bean that comes back to
 * the view's getHomeWork.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.mvp.model.HomeWorkModel;
import com.nortatia.educationlive.mvp.view.ImpHomeWorkView;

import java.util.Map;

public class HomeWorkPresenter {
    private ImpHomeWorkView view;
    private HomeWorkModel model;

    public HomeWorkPresenter(ImpHomeWorkView view) {
        this.view = view;
        this.model = new HomeWorkModel();
    }


    public void getHomeWork(Map<String, String> map){
        // A lambda can stand in for the model's callback only because that callback type has a
        // single abstract method. The view receives the bean exactly as given.
        model.getHomeWorkList(map, homeWorkBean -> view.getHomeWork(homeWorkBean));
    }
}
