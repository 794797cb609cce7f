/*
 * Builds each screen as a vertical LinearLayout holding the title bar and then the subclass
 * content, and binds ButterKnife fields. setTitle and setMenuText write into the title bar.
 * Subclasses may call findViewById and use bound fields only after super.onCreate.
 */
package com.valrabex.mvp.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import com.teltator.calltaxi.R;

import butterknife.ButterKnife;

/**
 * 页面基类：标题栏（Toolbar、标题、右侧菜单文字）加上子类的内容布局
 */
public abstract class BaseActivity extends Activity {
    protected Toolbar toolbar;

    /** 内容布局 */
    public abstract int getViewLayout();

    /** 标题栏布局 */
    protected int getTitleViewLayout() {
        return R.layout.title_layout;
    }

    /** 是否需要下拉刷新 */
    protected boolean needRefresh() {
        return false;
    }

    /** 下拉刷新回调 */
    public void onRefresh() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Attached at once, so the title bar is the first child of the column.
        getLayoutInflater().inflate(getTitleViewLayout(), root, true);
        // Inflated against root only to get its layout parameters, then added with height 0 and
        // weight 1 so it fills the space below the title bar.
        View content = getLayoutInflater().inflate(getViewLayout(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Bound after setContentView, because ButterKnife looks the views up in the finished
        // hierarchy.
        ButterKnife.bind(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TextView titleView = (TextView) findViewById(R.id.toolbar_title);
        // A title layout without toolbar_title keeps only the window title.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** 设置标题栏右侧的菜单文字，空字符串时隐藏 */
    public void setMenuText(String text) {
        TextView menuView = (TextView) findViewById(R.id.menuView);
        if (menuView != null) {
            menuView.setText(text);
            menuView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
