/*
 * Holds one outgoing frame with its frame number, last send time and retry count, plus a flag
 * marking it as sent.
 */
package com.valrabex.mvp.result;

/**
 * 一个待发送的数据帧
 */
public class DataInfo {
    public byte[] dataBytes;
    public short dataLength;
    public short frameNo;
    public long lastSendTimeMillis;
    public int retryTimes;
    public short responseProtocol;
    /**
     * Volatile so a change made on one thread is seen by reads on another without locking.
     */
    private volatile boolean sendSuccess;

    public DataInfo(byte[] dataBytes, short dataLength) {
        this.dataBytes = dataBytes;
        this.dataLength = dataLength;
    }

    public boolean isSendSuccess() {
        return sendSuccess;
    }

    public void setSendSuccess(boolean sendSuccess) {
        this.sendSuccess = sendSuccess;
    }
}
