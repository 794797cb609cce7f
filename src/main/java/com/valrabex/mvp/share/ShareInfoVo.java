/*
 * Plain holder of what to share: platform name, title, text, a link, an image as file path, URL or
 * in-memory Bitmap, and a share type. Platform name, title, content, url and imageData have
 * setters; the remaining fields are only read here.
 */
package com.valrabex.mvp.share;

import android.graphics.Bitmap;

/**
 * 分享内容
 */
public class ShareInfoVo {
    private String platformName;
    private String title;
    private String content;
    private String imgFilePath;
    private String url;
    private String imgUrl;
    /** 0：网页 */
    private int shareType;
    /**
     * The Bitmap itself is held, so this object keeps the image in memory for as long as it lives.
     */
    private Bitmap imageData;

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgFilePath() {
        return imgFilePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public Bitmap getImageData() {
        return imageData;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }
}
