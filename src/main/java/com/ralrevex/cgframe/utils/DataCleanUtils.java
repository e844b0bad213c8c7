/*
 * Measures and empties directory trees: getCacheSize sums file lengths depth first and formats the
 * total with a binary unit, while cleanInternalCache removes everything inside the app's cache
 * directory but keeps the directory itself.
 */
package com.ralrevex.cgframe.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache.
 */
public class DataCleanUtils {

    /**
     * Formatted size of everything under dir, "0.0Byte" when empty.
     */
    public static String getCacheSize(File dir) throws Exception {
        return getFormatSize(getFolderSize(dir));
    }

    /**
     * Deletes the contents of the app's cache directory.
     */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /**
     * A null or missing path gives 0, a plain file gives its length, and a directory gives the sum
     * over its children; a directory whose listing is null adds 0.
     */
    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return size;
        }
        if (file.isFile()) {
            return file.length();
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Under 1024 the raw double is printed, e.g. 512 gives "512.0Byte". Otherwise it divides by
     * 1024 until below 1024 or at TB: 1536 becomes 1.5 in KB, printed as "1.50KB".
     */
    private static String getFormatSize(double size) {
        if (size < 1024) {
            return size + "Byte";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = -1;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteContents(child);
                }
                // Directories are emptied before delete(), which removes only empty directories; a
                // failed deletion is ignored.
                child.delete();
            }
        }
    }
}
