/*
 * Shares content through ShareSDK and reports the outcome with toasts. share first checks that the
 * package com.tencent.mm is installed, whatever platform is requested. It then builds ShareParams
 * from the ShareInfoVo and registers a new ShareUtil as the platform listener, so later callbacks
 * show cancel, success, or failure toasts.
 */
package com.valrabex.mvp.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.valrabex.mvp.utils.PackageUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.utils.UIUtils;

import java.util.HashMap;

public class ShareUtil implements PlatformActionListener {
    public static void share(ShareInfoVo shareInfo, Context context) {
        // If the package is not installed, nothing is shared, even for platforms other than
        // WeChat.
        if (PackageUtils.getPackageInfo("com.tencent.mm") == null) {
            ToastUtil.showShort("请安装微信客户端后再分享");
        } else {
            ToastUtil.showShort("正在分享中，请稍候");
            // 初始化SDK
            ShareSDK.initSDK(context);
            // initSDK runs before getPlatform, so the platform lookup uses an initialised SDK.
            Platform platform = ShareSDK.getPlatform(context, shareInfo.getPlatformName());

            // text是分享文本，所有平台都需要这个字段
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(shareInfo.getTitle());//title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用，否则可以不提供
            sp.setText(shareInfo.getContent());
            sp.setImagePath(shareInfo.getImgFilePath());//分享图文 ,imagePath是本地的图片路径，除Linked-In外的所有平台都支持这个字段
            sp.setUrl(shareInfo.getUrl());
            sp.setImageUrl(shareInfo.getImgUrl());//分享纯图片
            // A share type of 0 means unset and falls back to a web page share; any other value is
            // passed through unchanged.
            sp.setShareType(shareInfo.getShareType()==0? Platform.SHARE_WEBPAGE : shareInfo.getShareType());
            sp.setImageData(shareInfo.getImageData());
            // 分享结果（取消、成功、失败）回调到本类
            platform.setPlatformActionListener(new ShareUtil());
            platform.share(sp);
        }
    }
    /**
     * 取消分享
     */
    @Override
    public void onCancel(Platform platform, int action) {
        // These callbacks keep no reference to the share context, so the toasts use the context
        // from UIUtils.
        ToastUtil.showShort(UIUtils.getContext(), "分享取消！");
    }

    /**
     * 分享回调
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        ToastUtil.showShort(UIUtils.getContext(), "分享成功！");
    }

    /**
     * 分享错误
     */
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        ToastUtil.showShort(UIUtils.getContext(), "分享失败！");
    }

}
