package com.teltator.calltaxi.OnCallHB.widget;

import android.content.Context;

/**
 * The same sliding row as SwipeItemView, under the name MessageItem uses.
 */
public class SlideView extends SwipeItemView {

    /**
     * There is no AttributeSet constructor, so this row can only be built in code, not inflated
     * from XML.
     */
    public SlideView(Context context) {
        super(context);
    }
}
