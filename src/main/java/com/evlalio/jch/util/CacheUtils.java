/*
 * Measures and empties the internal cache directory and, when external storage is mounted, the
 * external one. Sizes are summed recursively and formatted for display. Deletion empties the
 * directories but keeps them.
 */
package com.evlalio.jch.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache directories (internal and external).
 */
public class CacheUtils {

    /**
     * The external cache counts only when storage is MEDIA_MOUNTED, so the same check guards
     * reading and clearing.
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes the contents of dir; the directory itself is kept.
     */
    private static void deleteDir(File dir) {
        // A plain file returns here at once; the caller then deletes it.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied before delete, because File.delete fails on a directory that is
            // not empty.
            deleteDir(child);
            child.delete();
        }
    }

    /**
     * listFiles gives null for a plain file, so that case returns the file's own length.
     */
    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * Formats a byte count as B, KB, MB or GB with two decimals, e.g. "1.50MB".
     */
    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 until the value is under 1024 or the unit reaches GB. Example: 1572864
        // bytes becomes 1536 KB, then 1.5 MB, giving "1.50MB". Anything at or past 1024 GB stays
        // in GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        if (unit == 0) {
            // Raw bytes are shown as a whole number, such as "512B".
            return (long) size + units[0];
        }
        return BigDecimal.valueOf(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
