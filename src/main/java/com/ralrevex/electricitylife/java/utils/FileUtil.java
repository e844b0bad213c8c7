/*
 * Static helpers for paths and Uris: they resolve a Uri to a filesystem path, make sure a
 * directory exists, and turn a File into a file-scheme Uri. The methods are independent and keep
 * no state.
 */
package com.ralrevex.electricitylife.java.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * 文件工具：头像拍照、裁剪用到的路径和 Uri
 */
public class FileUtil {

    /**
     * 根据 Uri 获取文件的真实路径
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        String data = null;
        // A missing scheme is treated like file, so the Uri's path is taken as the filesystem
        // path. Schemes other than file and content return null.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // For content Uris the path is read from the provider's DATA column. A null cursor, an
            // empty cursor or a missing column all leave data null.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 检查文件夹是否存在，不存在就创建
     */
    public static String checkDirPath(String dirPath) {
        // Null or empty input returns an empty string without touching the filesystem.
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * 文件转 Uri
     */
    public static Uri file2Uri(Context context, File file) {
        return Uri.fromFile(file);
    }
}
