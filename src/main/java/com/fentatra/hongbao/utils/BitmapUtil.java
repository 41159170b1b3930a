/*
 * Builds bitmaps and writes them out. makeQRImage renders text as a black-and-white QR code of the
 * requested size. getBitmapByView snapshots a view that is not on screen. saveBitmap writes a
 * bitmap as a JPEG file. The methods share no state, so a caller can chain them in any order, for
 * example drawing a view and then saving the result.
 */
package com.fentatra.hongbao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BitmapUtil {

    public static Bitmap makeQRImage(String content, int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII content be encoded; a margin of 1 keeps the quiet border one module
        // wide.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // The matrix is made at exactly width by height pixels. Invalid input makes encode throw
        // WriterException to the caller.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The array is row-major; for width 200, pixel (x=3, y=2) lands at index 2*200+3 =
                // 403.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because each row in the array is exactly width pixels long.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Lays a detached view out at the given size and draws it into a bitmap. */
    public static Bitmap getBitmapByView(View view, int width, int height) {
        // Measuring, then laying out, then drawing must happen in this order. A detached view has
        // no size until it is measured and laid out, and drawing it before that would produce an
        // empty image.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the bitmap as JPEG under external storage's test/ folder; returns the file or null. */
    public static File saveBitmap(Context context, Bitmap bitmap, String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "test");
        File file = new File(dir, name);
        // The folder is created before the stream opens; if it does not exist, opening the file
        // fails and null is returned.
        dir.mkdirs();
        // Try-with-resources closes the stream on success and on error. An existing file with the
        // same name is overwritten, and the image is saved at JPEG quality 90.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
