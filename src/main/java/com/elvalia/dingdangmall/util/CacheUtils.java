/*
 * Measures and empties the app's internal and external cache directories. sizeOf walks a directory
 * tree and sums file lengths; getCacheSize formats one directory through formatSize, while
 * getTotalCacheSize adds both directories and rounds up to whole megabytes. The external directory
 * is counted and cleared only while external storage is mounted.
 */
package com.elvalia.dingdangmall.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/** Size and clearing of the app's cache directories (internal cache dir and external cache dir). */
public final class CacheUtils {

    private static final long MB = 1024 * 1024;

    private CacheUtils() {
    }

    /** The size of the files under dir as text, for example "0.00KB", "512.00KB", "3.25MB", "1.10GB". */
    public static String getCacheSize(File dir) {
        return formatSize(sizeOf(dir));
    }

    /** Total size of both cache directories in whole megabytes, rounded up (0 only when both are empty). */
    public static int getTotalCacheSize(Context context) {
        long bytes = sizeOf(context.getCacheDir());
        if (externalCacheUsable()) {
            bytes += sizeOf(context.getExternalCacheDir());
        }
        // Adding MB - 1 before dividing rounds up: 1 byte gives 1, exactly 1048576 gives 1, and
        // 1048577 gives 2.
        return (int) ((bytes + MB - 1) / MB);
    }

    /** Deletes everything inside both cache directories (the directories themselves stay). */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (externalCacheUsable()) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static boolean externalCacheUsable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static long sizeOf(File file) {
        // A null or missing path counts as 0 bytes, so an absent external cache directory adds
        // nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        // listFiles returns null when the directory cannot be listed, which is treated as empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    private static void deleteContents(File dir) {
        if (dir != null) {
            // Only the directory's contents are removed, through its path; a null directory is
            // skipped.
            SoundFileManager.deleteDirectoryContents(dir.getPath());
        }
    }

    /**
     * Below 1024 KB the result is in KB, then MB, then GB, always with two decimals and a dot
     * because of Locale.US: 1536 bytes gives "1.50KB", 3407872 bytes gives "3.25MB".
     */
    static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
