/*
 * A list with a pull-down header and a tap-to-load footer. onTouchEvent turns vertical drags at
 * the top of the list into header height. Releasing past the threshold enters the refreshing state
 * and calls onRefreshs, and the caller ends that state with stopRefresh. The footer appears after
 * setPullLoadEnable(true); a tap calls onLoadMore and shows a loading label until stopLoadMore.
 * Every touch event still goes to CustomSwipeListView, so row swiping keeps working.
 */
package com.teltator.calltaxi.OnCallHB.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list with a pull-to-refresh header row at position 0 and a load-more footer row. Pulling the
 * list down by more than the header's height (60dp) and letting go calls onRefreshs; a tap on the
 * footer calls onLoadMore.
 */
public class XListView extends CustomSwipeListView {

    public interface IXListViewListener {
        void onRefreshs();

        void onLoadMore();
    }

    private final TextView mHeaderText;
    private final TextView mFooterText;
    /**
     * 60dp in pixels: at density 2.0 this is 120px. It is the release threshold, the height held
     * while refreshing, and the footer height.
     */
    private final int mHeaderHeight;
    /**
     * Current header height in pixels; 0 means hidden.
     */
    private int mHeaderVisible;
    private IXListViewListener mListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable;
    private boolean mRefreshing;
    /**
     * -1 means no gesture is tracked. A MOVE arriving first starts from its own position with a
     * delta of 0.
     */
    private float mLastY = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);

        LinearLayout header = new LinearLayout(context);
        mHeaderText = new TextView(context);
        mHeaderText.setGravity(Gravity.CENTER);
        // The header starts at height 0, so it is hidden until pulled.
        header.addView(mHeaderText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        mFooterText = new TextView(context);
        mFooterText.setGravity(Gravity.CENTER);
        mFooterText.setText("查看更多");
        mFooterText.setVisibility(GONE);
        footer.addView(mFooterText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeaderHeight));
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does nothing without load enabled and a listener. The loading text stays
                // until stopLoadMore.
                if (mPullLoadEnable && mListener != null) {
                    mFooterText.setText("正在加载...");
                    mListener.onLoadMore();
                }
            }
        });
        addFooterView(footer, null, false);
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        mFooterText.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    /**
     * Must be called when the refresh finishes; until then, releases keep the header at full
     * height and never call onRefreshs again.
     */
    public void stopRefresh() {
        mRefreshing = false;
        setHeaderVisible(0);
    }

    public void stopLoadMore() {
        mFooterText.setText("查看更多");
    }

    private void setHeaderVisible(int height) {
        mHeaderVisible = height;
        mHeaderText.getLayoutParams().height = height;
        // With a threshold of 120px: at 150 the label reads 松开刷新, at 100 it reads 下拉刷新, and while
        // refreshing it always reads 正在刷新.
        mHeaderText.setText(mRefreshing ? "正在刷新..." : height > mHeaderHeight ? "松开刷新" : "下拉刷新");
        mHeaderText.requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header only grows while the first row is visible. Once it shows, upward
                // drags shrink it; from 80 a delta of -100 clamps to 0.
                if (mPullRefreshEnable && getFirstVisiblePosition() == 0 && (mHeaderVisible > 0 || deltaY > 0)) {
                    setHeaderVisible(Math.max(0, mHeaderVisible + (int) deltaY));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mHeaderVisible > 0) {
                    // From 130 with a threshold of 120, a refresh starts and the header is held at
                    // 120. From 100 the header collapses to 0.
                    boolean refresh = !mRefreshing && mHeaderVisible > mHeaderHeight;
                    if (refresh) {
                        mRefreshing = true;
                    }
                    setHeaderVisible(mRefreshing ? mHeaderHeight : 0);
                    if (refresh && mListener != null) {
                        mListener.onRefreshs();
                    }
                }
                break;
        }
        // Every event still reaches the parent, so scrolling and row sliding work while the header
        // is pulled.
        return super.onTouchEvent(ev);
    }
}
