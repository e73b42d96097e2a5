package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * Stand-in for the load-more footer of TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout),
 * which no registry serves: a spinning progress bar.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
    }
}
