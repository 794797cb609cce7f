package com.teltator.calltaxi.OnCallHB.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView whose SwipeItemView rows slide sideways: the row touched last is mFocusedItemView
 * and gets the touch events; while it slides, the list itself sees the gesture as cancelled.
 */
public class CustomSwipeListView extends ListView {

    /**
     * Static, so one focused row is shared by every CustomSwipeListView at a time.
     */
    public static SwipeItemView mFocusedItemView;

    public CustomSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Off-row touches give position -1 and header rows are not SwipeItemView; both leave
            // no focused row.
            View row = getChildAt(pointToPosition((int) ev.getX(), (int) ev.getY()) - getFirstVisiblePosition());
            mFocusedItemView = row instanceof SwipeItemView ? (SwipeItemView) row : null;
        }
        if (mFocusedItemView != null && mFocusedItemView.onRequireTouchEvent(ev)) {
            // The list gets a cancel copy so it drops any press or scroll it started. The copy is
            // recycled after use.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
