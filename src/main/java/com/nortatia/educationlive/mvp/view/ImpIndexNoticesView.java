/*
 * Single callback receiving an IndexNotices result; no failure method is declared.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.IndexNotices;

public interface ImpIndexNoticesView {
    void getIndexNotices(IndexNotices indexNotices);

}
