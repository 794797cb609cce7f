/*
 * Plain holder pairing a URL with a data object.
 */
package com.valrabex.mvp.result;

public class ResponseResult {

    private String url;
    private Object dataVo;
}
