package com.teltator.calltaxi.OnCallHB.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class NetWorkUtil {
    /**
     * Posts the pairs as a URL-encoded form body in UTF-8 and returns the response body as text.
     * The caller gets an error string instead of an exception, so it must tell the result apart
     * from a real reply.
     */
    public static String httpPost(String path, List<NameValuePair> prams) {
        String result = "URL有误";
        HttpPost httprequest = new HttpPost(path);
        try {
            httprequest.setEntity(new UrlEncodedFormEntity(prams, "UTF-8"));// 这里还要注意，和Get方式提交不同，此处无需将参数列表直接赋值给URL提交过去。要通过HttpRequest参数列表仔细提交过去
            HttpResponse httpReponse = new DefaultHttpClient()
                    .execute(httprequest);
            result = EntityUtils.toString(httpReponse.getEntity());
        } catch (UnsupportedEncodingException e) {
        } catch (ClientProtocolException e) {
            result = "连接失败";
        } catch (IOException e) {
            // IOException is caught after ClientProtocolException because the latter is its
            // subclass.
            result = "服务器有误";
        }
        return result;
    }
}
