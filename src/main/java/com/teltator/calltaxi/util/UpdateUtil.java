/*
 * Handles the app-update flow: checkUpdate puts the installed version code into a
 * request-parameter map, and showUpdateDialog shows a centered, cancelable dialog. Given a
 * non-empty download URL, the dialog switches to its new-version view, and on confirm it hands
 * that URL to DownloadService.
 */
package com.teltator.calltaxi.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valrabex.mvp.service.DownloadService;
import com.valrabex.mvp.utils.PackageUtils;
import com.valrabex.mvp.utils.UIUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.teltator.calltaxi.R;

import java.util.HashMap;
import java.util.Map;

public class UpdateUtil {

    /**
     * 检测更新
     */
    public static void checkUpdate(Context context) {
        Map<String, String> requestParams = new HashMap<>(4);
        requestParams.put("version", String.valueOf(PackageUtils.getVersionCode()));


    }


    public static void showUpdateDialog(final Context context, final String url) {
        // 16 dp is converted to pixels once and used as the dialog's padding on all four sides.
        int padding = UIUtils.dip2px(16);
        View view = View.inflate(context, R.layout.update_dialog, null);
        // With a null or empty URL, the layout keeps its default no-update content.
        if (!TextUtils.isEmpty(url)) {
            ((TextView) view.findViewById(R.id.title_text)).setText("发现新版本");
            view.findViewById(R.id.no_update_info).setVisibility(View.GONE);
            view.findViewById(R.id.update_info_layout).setVisibility(View.VISIBLE);
        }
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Any click routed here closes the dialog first, even one on a view other
                        // than confirm.
                        dialog.dismiss();
                        if (view.getId() == R.id.confirm) {
                            // With no URL, confirm only closes the dialog.
                            if (!TextUtils.isEmpty(url)) {
                                Intent intent = new Intent(context, DownloadService.class);
                                // The service reads the URL from the "url" extra.
                                intent.putExtra("url", url);
                                context.startService(intent);
                            }
                        }
                    }
                })
                .setPadding(padding, padding, padding, padding)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .create();
        dialog.show();
    }
}
