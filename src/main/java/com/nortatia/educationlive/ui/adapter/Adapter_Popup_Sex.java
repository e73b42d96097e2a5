/*
 * Lists plain strings in the shared single-choice popup, each row showing the string itself.
 */
package com.nortatia.educationlive.ui.adapter;

import android.content.Context;

/*性别*/
public class Adapter_Popup_Sex extends Adapter_Popup_Single<String> {

    public Adapter_Popup_Sex(Context context) {
        super(context);
    }

    @Override
    protected String getName(String item) {
        // Each string is already its display text.
        return item;
    }

    public interface OnItemClickListener extends OnPopupClickListener<String> {
    }
}
