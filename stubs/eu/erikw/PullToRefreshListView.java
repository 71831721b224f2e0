/*
 * Stand-in for the outside library class eu.erikw.PullToRefreshListView, which no registry serves: a
 * ListView that starts a refresh when it is pulled down while it shows its top, tells its
 * OnRefreshListener, and stays refreshing until onRefreshComplete(). Only the members the app calls.
 */
package eu.erikw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class PullToRefreshListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final float PULL_DISTANCE_DP = 60f;

    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private float pullStartY = -1;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullStartY = isAtTop() ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullStartY < 0 && isAtTop()) {
                    pullStartY = event.getY();
                }
                float distance = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
                // The refresh starts here as soon as the pull passes the distance, with no header
                // drawn; the eu.erikw library shows a pull header and refreshes only when the
                // finger is lifted past that point.
                if (pullStartY >= 0 && !refreshing && event.getY() - pullStartY >= distance) {
                    refreshing = true;
                    pullStartY = -1;
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pullStartY = -1;
                break;
        }
        return super.onTouchEvent(event);
    }
}
