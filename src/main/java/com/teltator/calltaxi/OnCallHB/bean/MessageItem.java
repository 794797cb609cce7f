/*
 * Holds one message entry: icon resource, title, text, time and its SlideView.
 */
package com.teltator.calltaxi.OnCallHB.bean;

import com.teltator.calltaxi.OnCallHB.widget.SlideView;

/**
 * 消息实体类
 */
public class MessageItem {
	public int iconRes;
	public String title;
	public String msg;
	public String time;
	public SlideView slideView;
}
