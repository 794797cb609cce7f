package com.teltator.calltaxi.OnCallHB.bean;

/**
 * One item of the menu list (MenuAdpter): the text every field of its row shows.
 */
public class baBy {
    /**
     * Read and written directly; there are no accessors.
     */
    public String cname;
}
