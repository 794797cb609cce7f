/*
 * Streams a URL into a file named after its last path segment. As an IntentService it handles each
 * intent on a worker thread, one at a time.
 */
package com.valrabex.mvp.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.valrabex.mvp.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 下载 "url" 指向的文件到应用的外部文件目录
 */
public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        // A file of the same name is overwritten, since FileOutputStream truncates it.
        File file = new File(getExternalFilesDir(null), Uri.parse(url).getLastPathSegment());
        try {
            InputStream in = new URL(url).openStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            // Any network or file failure is only logged; the intent gets no result back.
            LogUtils.e(e);
        }
    }
}
