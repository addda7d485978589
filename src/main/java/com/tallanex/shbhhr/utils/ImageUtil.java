/*
 * Image helpers for the camera and gallery flow: saving a bitmap to the image cache, decoding a
 * scaled-down thumbnail from a file, turning a camera frame upright, and resolving a gallery Uri
 * to a file path. createFile writes into the directory FileManager chooses.
 */
package com.tallanex.shbhhr.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 功能：图片处理
 */
public class ImageUtil {

    /**
     * 功能：把图片以 JPEG 保存到图片缓存目录，返回文件路径，失败返回 null
     */
    public String createFile(Bitmap bitmap, Context context) {
        File dir = new File(FileManager.getImageCacheDirPath(context));
        // The result is ignored: an existing directory and one that cannot be created both pass
        // here, and a real failure shows up as the IOException below.
        dir.mkdirs();
        // Named by the current millisecond count plus ".jpg", so two saves in the same millisecond
        // write to the same file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 功能：读取本地图片 path（格式 format，如 "jpg"）的缩略图，宽高不超过 width、height 太多；读取失败返回 null
     */
    public static Bitmap getLocalThumbImg(String path, float width, float height, String format) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, not the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The larger of the two side ratios, truncated, e.g. 4000x3000 against 800x800 gives
        // max(5, 3.75) = 5; the decoder rounds this down to a power of two, 4, so the result is
        // 1000x750 and can exceed the target.
        int sampleSize = (int) Math.max(options.outWidth / width, options.outHeight / height);
        // An unreadable file leaves outWidth at -1, so the ratio falls below 1 and is raised to 1;
        // the second decode then returns null.
        options.inSampleSize = sampleSize < 1 ? 1 : sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 功能：把相机拍的横向照片转正，后置摄像头顺时针转 90 度，前置摄像头（front 为 true）转 270 度
     */
    public static Bitmap changeRoate(Bitmap bitmap, boolean front) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(front ? 270 : 90);
        // createBitmap moves the rotated image back into view, so width and height swap, e.g.
        // 1920x1080 becomes 1080x1920; filtering smooths the result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 功能：媒体库图片 uri 对应的文件路径，查不到时返回 null
     */
    public static String getPicPathFromUri(Uri uri, Activity activity) {
        if (uri == null) {
            return null;
        }
        // file: Uris already hold the path, and other schemes go through the content resolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The DATA column holds the file path; an empty result leaves path null, and the cursor is
        // closed in both cases.
        Cursor cursor = activity.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
