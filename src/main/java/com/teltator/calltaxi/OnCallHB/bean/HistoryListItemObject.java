package com.teltator.calltaxi.OnCallHB.bean;

/**
 * One row of the order history list: a title and the order it shows.
 */
public class HistoryListItemObject {
    private String title;
    /**
     * Public and set directly by whoever builds the row; it has no setter.
     */
    public DriverOrder mDriVerOrder;

    public HistoryListItemObject() {
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
