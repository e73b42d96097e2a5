/*
 * Receives a DownDocBean on success, or onFail with no data.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.DownDocBean;

public interface ImpDownDocView {
    void getDownDocList(DownDocBean downDocBean);

    void onFail();
}
