/*
 * Feedback message: it sends the suggestion text and the user name. It defines no response values,
 * so setProperties reads nothing and getDataTypes is empty.
 */
package com.teltator.calltaxi.about.bean;

import com.valrabex.mvp.result.BaseVo;

/**
 * 意见反馈：请求头 0x114，无响应
 */
public class SuggestionVo extends BaseVo {
    private String suggestion;
    private String userName;

    public SuggestionVo() {
        requestProtocolHead = 0x114;
    }

    @Override
    public Object[] getProperties() {
        // Both setters should be called before sending; an unset field goes as null.
        return new Object[]{suggestion, userName};
    }

    @Override
    public void setProperties(Object[] properties) {
    }

    @Override
    public short[] getDataTypes() {
        return new short[]{};
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
