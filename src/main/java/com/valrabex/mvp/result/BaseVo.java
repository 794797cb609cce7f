/*
 * Base of the request/response objects. Subclasses supply request fields in wire order and
 * response field types, and receive decoded fields through setProperties and addListElement. The
 * static phoneNumber is shared by all requests and is also read by the UDP heartbeat.
 */
package com.valrabex.mvp.result;

import java.io.UnsupportedEncodingException;

/**
 * 请求/响应数据的基类：子类按协议顺序给出请求字段，并接收解码后的响应字段
 */
public abstract class BaseVo {
    /** 当前用户手机号，作为每个请求的前缀 */
    public static String phoneNumber;

    public short requestProtocolHead;
    public short responseProtocolHead;
    /** 14：需要响应，UdpDataLoader 为其登记监听 */
    public int requestType = 14;
    /** 1 成功，2 超时，4 无网络 */
    public int resultStatus;
    public boolean hasMultiResponsePacket;

    /** 请求字段，按发送顺序 */
    public abstract Object[] getProperties();

    /** 解码后的响应字段 */
    public abstract void setProperties(Object[] properties);

    /** 响应字段类型：1 byte，2 short，4 int，255 字符串，8 列表 */
    public abstract short[] getDataTypes();

    /** 列表字段 index 的元素类型 */
    public short[] getElementDataTypes(int index) {
        // Null means the type has no list fields.
        return null;
    }

    /** 解码出的一个列表元素 */
    public void addListElement(Object[] elementProperties, int index) {
    }

    public short getResponseProtocolHead() {
        return responseProtocolHead;
    }

    public static String parseString(byte[] bytes) {
        try {
            // GBK matches the encoding that ByteUtil.stringToBytes uses; the fallback decodes with
            // the platform default.
            return new String(bytes, "GBK");
        } catch (UnsupportedEncodingException e) {
            return new String(bytes);
        }
    }
}
