/*
 * Static helpers that take an Android Context or a number: they pick and create an app directory,
 * read the installed version name, and round a double to two decimal places.
 */
package com.mobile.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.math.BigDecimal;

public class Utils {

    /**
     * 获取应用的文件目录，目录不存在时创建。
     * 放在应用自己的外部存储目录下，外部存储不可用时放在内部存储。
     *
     * @param dirName 目录名（应用名）
     */
    public static File getAppDir(Context context, String dirName) {
        // getExternalFilesDir returns null when external storage is unavailable, and then the
        // internal files directory is used instead.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 获取版本名称，如 V1.2.0
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // When the package lookup fails, an empty string is returned instead of a version
            // name.
            return "";
        }
    }

    /**
     * 保留两位小数（四舍五入），如 12.345 -> 12.35
     */
    public static double getTwoDecimal(double value) {
        // Building the BigDecimal from String.valueOf keeps the double's printed decimal text, so
        // 12.345 rounds half up to 12.35 rather than by its binary value.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
