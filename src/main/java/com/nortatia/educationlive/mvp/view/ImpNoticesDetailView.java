/*
 * Single callback receiving a NoticesDetailBean; no failure method is declared.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.NoticesDetailBean;

public interface ImpNoticesDetailView {
    void getNoticesDetail(NoticesDetailBean noticesDetailBean);
}
