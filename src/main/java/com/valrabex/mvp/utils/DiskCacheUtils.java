/*
 * Returns a named subdirectory of the app cache directory, creating it first when needed.
 */
package com.valrabex.mvp.utils;

import android.content.Context;

import java.io.File;

public class DiskCacheUtils {
    /** 打开（必要时创建）缓存目录 */
    public static File openCache(Context context, String dirName) {
        File dir = new File(context.getCacheDir(), dirName);
        dir.mkdirs();
        return dir;
    }
}
