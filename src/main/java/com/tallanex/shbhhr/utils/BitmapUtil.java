/*
 * Reports file sizes and shrinks images by decoding them at a reduced sample rate and re-encoding
 * them as JPEG to a given file.
 */
package com.tallanex.shbhhr.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 功能：图片大小和压缩
 */
public class BitmapUtil {

    /**
     * 功能：文件大小（字节）
     */
    public static long getFileSize(File file) {
        return file.length();
    }

    /**
     * 功能：按采样率 sampleSize 缩小图片 path，以 JPEG 写入 outFile，返回 outFile 的路径
     */
    public static String samplingRateCompress(String path, File outFile, int sampleSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decoder keeps one pixel in sampleSize along each side, e.g. 4 turns a 4000x3000
        // photo into 1000x750; values below 1 act as 1.
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode image: " + path);
        }
        FileOutputStream out = new FileOutputStream(outFile);
        try {
            // Quality 100 means the size drops only through sampling, and the bitmap is recycled
            // even if the write fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return outFile.getPath();
    }
}
