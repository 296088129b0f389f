/*
 * Measures and empties the app's cache folders: the internal one always, and the external one only
 * while external storage is mounted. Both walks recurse into subfolders and treat a null folder or
 * a failed listing as empty. The summed byte count is turned into a short text with a unit.
 */
package com.lorromex.onlineRetailers.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache folders (internal, and external when mounted).
 */
public class CacheDataUtil {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * Only the contents are removed; the cache folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            // A subfolder's children are removed first because File.delete fails on a non-empty
            // directory; any failed delete is ignored.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        File[] children = file == null ? null : file.listFiles();
        if (children == null) return 0;
        long size = 0;
        for (File child : children) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    /**
     * "0.0M" for an empty cache, else the size in Byte, KB, MB, GB or TB.
     */
    private static String getFormatSize(double size) {
        // Divides by 1024 per step and stops at the first unit under 1024. For example, 512 bytes
        // gives "512Byte", and 1,572,864 bytes gives kilo 1536 and mega 1.5, so "1.50MB".
        if (size <= 0) {
            return "0.0M";
        }
        double kilo = size / 1024;
        if (kilo < 1) {
            return (long) size + "Byte";
        }
        double mega = kilo / 1024;
        if (mega < 1) {
            return scale(kilo) + "KB";
        }
        double giga = mega / 1024;
        if (giga < 1) {
            return scale(mega) + "MB";
        }
        double tera = giga / 1024;
        if (tera < 1) {
            return scale(giga) + "GB";
        }
        return scale(tera) + "TB";
    }

    private static String scale(double value) {
        // new BigDecimal(double) keeps the exact binary value before rounding to two places, and
        // toPlainString avoids exponent notation.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
