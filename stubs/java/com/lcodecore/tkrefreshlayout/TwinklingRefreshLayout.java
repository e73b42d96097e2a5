package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), which no registry serves: a
 * layout around one scrolling view. Pulling down while that view is at its top calls onRefresh and
 * shows the header; pulling up at its bottom calls onLoadMore and shows the footer; each stays
 * until finishRefreshing / finishLoadmore. There is no bounce, so the over-scroll and auto
 * load-more settings change nothing.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private RefreshListenerAdapter listener;
    private View headerView;
    private View bottomView;
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View headerView) {
        this.headerView = showAt(headerView, Gravity.TOP);
    }

    public void setBottomView(View bottomView) {
        this.bottomView = showAt(bottomView, Gravity.BOTTOM);
    }

    private View showAt(View view, int gravity) {
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableOverScroll(boolean enableOverScroll) {
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
    }

    public void finishRefreshing() {
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        if (bottomView != null) {
            bottomView.setVisibility(GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            float dy = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            View content = getChildAt(0);
            if (dy > slop && !content.canScrollVertically(-1)) {
                if (headerView != null) {
                    headerView.setVisibility(VISIBLE);
                }
                listener.onRefresh(this);
            } else if (dy < -slop && !content.canScrollVertically(1)) {
                if (bottomView != null) {
                    bottomView.setVisibility(VISIBLE);
                }
                listener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
