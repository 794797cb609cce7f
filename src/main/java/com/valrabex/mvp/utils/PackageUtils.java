/*
 * Looks up installed package information through the application context, reporting a missing
 * package as null or version 0.
 */
package com.valrabex.mvp.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {
    /** 已安装应用的信息，未安装时返回 null */
    public static PackageInfo getPackageInfo(String packageName) {
        try {
            return UIUtils.getContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo(UIUtils.getContext().getPackageName());
        // 0 stands for missing package info rather than a real version code.
        return info == null ? 0 : info.versionCode;
    }
}
