package com.teltator.calltaxi.OnCallHB.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.teltator.calltaxi.R;

/**
 * A list row that slides left to uncover a delete area (R.id.holder, from swipe_item_view) to the
 * right of its content. The list hands it its touch events through onRequireTouchEvent.
 */
public class SwipeItemView extends LinearLayout {

    public interface OnSlideListener {
        void onSlide(View view, int status);
    }

    /**
     * Status values passed to OnSlideListener: 0 closed, 2 open.
     */
    private static final int STATUS_OFF = 0;
    private static final int STATUS_ON = 2;

    private final int mHolderWidth;
    private final int mTouchSlop;
    private OnSlideListener mOnSlideListener;
    private float mDownX;
    private float mDownY;
    private int mDownScroll;
    private boolean mSliding;

    public SwipeItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.swipe_item_view, this);
        // Read from layout params, so swipe_item_view must give the holder a fixed pixel width.
        // MATCH_PARENT or WRAP_CONTENT would give -1 or -2 here.
        mHolderWidth = findViewById(R.id.holder).getLayoutParams().width;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setContentView(View view) {
        // Index 0 puts the content left of the holder, which stays off screen until the row
        // scrolls.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        mOnSlideListener = onSlideListener;
    }

    /**
     * Closes at once, without animation and without telling the listener.
     */
    public void shrink() {
        scrollTo(0, 0);
    }

    /**
     * Follows a horizontal drag and settles open or closed when it ends. Returns true while the
     * row is being slid, so the list does not also treat the gesture as a scroll or a tap.
     */
    boolean onRequireTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // Remembers the start offset, so a drag on an open row continues from where it is.
                mDownScroll = getScrollX();
                mSliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                // A slide starts only once horizontal travel passes the touch slop and exceeds
                // vertical travel. It then lasts until up or cancel.
                if (!mSliding && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(event.getY() - mDownY)) {
                    mSliding = true;
                }
                if (mSliding) {
                    // Clamped to [0, holder width], and dragging left opens. For example, an open
                    // 200 px row dragged right 50 px ends at 150.
                    scrollTo(Math.max(0, Math.min(mHolderWidth, mDownScroll - (int) dx)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSliding) {
                    mSliding = false;
                    // Settles open only past half the holder. For a 200 px holder, 101 opens and
                    // 100 closes.
                    int status = getScrollX() > mHolderWidth / 2 ? STATUS_ON : STATUS_OFF;
                    scrollTo(status == STATUS_ON ? mHolderWidth : 0, 0);
                    if (mOnSlideListener != null) {
                        mOnSlideListener.onSlide(this, status);
                    }
                    // Returns true on the closing event too, so the list cancels instead of
                    // treating the release as a tap.
                    return true;
                }
                break;
        }
        return mSliding;
    }
}
