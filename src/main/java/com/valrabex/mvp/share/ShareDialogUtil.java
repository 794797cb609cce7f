/*
 * Inflates the share panel and attaches one click listener to its five platform buttons and its
 * cancel button. If the caller gives no listener, a default one is used. Cancel hides the panel,
 * and the other buttons pass the same ShareInfoVo to ShareUtil.share.
 */
package com.valrabex.mvp.share;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.valrabex.mvp.R;
import com.valrabex.mvp.utils.ToastUtil;

public class ShareDialogUtil {

    /**
     * 生成分享面板
     *
     * @return 分享面板的View
     */
    public static View showDialog(Activity context, View.OnClickListener onClickListener, ShareInfoVo shareInfoVo) {
        LayoutInflater inflater = context.getLayoutInflater();
        // The view is inflated with no parent and returned, so the caller decides how to show it.
        View dialogView = inflater.inflate(R.layout.share_dialog, null);
        if (onClickListener == null) { //如果没有传listener 就new一个默认的
            onClickListener = new SharePaymentListener(dialogView, shareInfoVo, context);
        }
        dialogView.findViewById(R.id.weixin_share).setOnClickListener(onClickListener);
        dialogView.findViewById(R.id.weixin_friend_share).setOnClickListener(onClickListener);
        dialogView.findViewById(R.id.qq_share).setOnClickListener(onClickListener);
        dialogView.findViewById(R.id.qq_zone_share).setOnClickListener(onClickListener);
        dialogView.findViewById(R.id.weibo_share).setOnClickListener(onClickListener);
        // One listener serves all six views and tells them apart by view id in onClick.
        dialogView.findViewById(R.id.cancel).setOnClickListener(onClickListener);
        return dialogView;
    }

    private static class SharePaymentListener implements View.OnClickListener {

        private View dialogView;
        private ShareInfoVo shareInfoVo;
        private Context context;

        public SharePaymentListener(View dialogView, ShareInfoVo shareInfoVo, Context context) {
            this.dialogView = dialogView;
            this.shareInfoVo = shareInfoVo;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.cancel) {
                dialogView.setVisibility(View.GONE);
                // The reference is released after hiding, so this listener cannot show or hide the
                // panel again.
                dialogView = null;
            } else if (viewId != R.id.qrcode_share) {
                if (shareInfoVo == null) {
                    ToastUtil.showShort("他人代付分享失败！");
                } else {
                    // The target platform comes from shareInfoVo.getPlatformName(), not from which
                    // button was pressed.
                    ShareUtil.share(shareInfoVo, context);
                }
            }
        }
    }
}
