/*
 * Renders text as a square black-and-white QR bitmap with ZXing and paints a resource image over
 * its center. The two public methods differ only in side length. Both call create, which encodes
 * the text, fills a pixel array row by row and overlays the logo when the resource decodes.
 */
package com.tallanex.shbhhr.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：生成中间带图标的二维码
 */
public class QrCodeUtils {

    /**
     * 功能：收款二维码，边长 400 像素，中间为图片资源 logoId
     */
    public static Bitmap Create2DCode(String content, Context context, int logoId) throws WriterException {
        return create(content, context, logoId, 400);
    }

    /**
     * 功能：推广分享二维码，边长 600 像素，中间为图片资源 logoId
     */
    public static Bitmap Create2DCode2(String content, Context context, int logoId) throws WriterException {
        return create(content, context, logoId, 600);
    }

    private static Bitmap create(String content, Context context, int logoId, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        // UTF-8 lets non-ASCII content such as Chinese be encoded, and a margin of 1 keeps the
        // quiet zone narrow.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        // The matrix is at least size x size, and the loops below read only its top-left size x
        // size area.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // The row-major index y * size + x matches setPixels with a stride of size.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        // 图标占二维码边长的 1/5，纠错级别 H 保证仍可识别
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), logoId);
        // A resource that cannot be decoded leaves a plain QR code.
        if (logo != null) {
            // e.g. 400 gives an 80-pixel logo at offset 160, and 600 gives 120 pixels at offset
            // 240.
            int logoSize = size / 5;
            Bitmap scaled = Bitmap.createScaledBitmap(logo, logoSize, logoSize, true);
            new Canvas(bitmap).drawBitmap(scaled, (size - logoSize) / 2f, (size - logoSize) / 2f, null);
        }
        return bitmap;
    }
}
