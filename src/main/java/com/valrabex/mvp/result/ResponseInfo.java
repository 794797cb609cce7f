/*
 * Holds one decoded response packet: a status code, frame number, message id, and payload bytes.
 */
package com.valrabex.mvp.result;

/**
 * 数据处理后的方法调用结果
 */
public class ResponseInfo {

    public static final short RECEIVE_SUCCESS = 1;//正常返回
    public static final short ACK_PACKET_RECEIVED = 2;//未提交成功：数据包未接收
    public static final short PROTOCOL_HEAD_ERROR = 3;//数据包包头错误
    public static final short INVALID_DATA_LENGTH = 4;//无效的数据长度
    public static final short REPEAT_PACKET_RECEIVED = 5;//重复的网络包
    public static final short HEART_BEAT_PACKET_RECEIVED = 6;//心跳包
    public int resultStatusCode;//请求结果状态码(ResponseInfo.RECEIVE_SUCCESS/ACK_PACKET_RECEIVED/PROTOCOL_HEAD_ERROR/INVALID_DATA_LENGTH)
    public short receiveFrameNo; //服务器返回的帧序号,高字节在前, 低字节在后
    public short protocol; //服务端分发请求的MessageId
    public short dataLength;//数据的实际长度
    /**
     * Each instance has its own fixed 1400-byte buffer, and dataLength tells how much of it holds
     * real data.
     */
    public byte[] dataBytes = new byte[1400];//请求返回的结果
}
