/*
 * Event carrying one order status code, which UdpDataLoader posts for statuses 5, 7 and 8.
 */
package com.valrabex.mvp.dataloader;

public class OrderStatusEvent {
	public byte statusCode;
	
	public OrderStatusEvent(byte statusCode) {
		this.statusCode = statusCode;
	}
}
