/*
 * Each instance keeps the latest listener and ShareParams, and the next call overwrites each.
 * ShareParams is a plain bag of share fields, with no getter for the image path or image URL.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;

/**
 * Stand-in for a ShareSDK platform (a sharing service, not rebuilt here). share() sends nothing:
 * it records the params, which getLastShareParams() (a stand-in hook for tests) returns. With
 * nothing sent, the action listener is kept but never called.
 */
public class Platform {
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private ShareParams lastShareParams;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        lastShareParams = params;
    }

    public ShareParams getLastShareParams() {
        return lastShareParams;
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String imagePath;
        private String url;
        private String imageUrl;
        private int shareType;
        private Bitmap imageData;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public int getShareType() {
            return shareType;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public Bitmap getImageData() {
            return imageData;
        }
    }
}
