package com.beldalia.smoking.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFactory {

    /**
     * Decodes the file at path, sampled down by powers of two until it fits in maxWidth x
     * maxHeight. For example a 4000x3000 picture with 2000x2000 gives a 2000x1500 bitmap. Null
     * when the file cannot be decoded.
     */
    public static Bitmap getImage(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            while (options.outWidth / inSampleSize > maxWidth || options.outHeight / inSampleSize > maxHeight) {
                inSampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes bitmap to outPath in the format named by type ("png", "webp", otherwise JPEG),
     * lowering the quality from 100 in steps of 10 until the output is at most maxSize KB or the
     * quality reaches 10. PNG ignores quality, so it is written once.
     */
    public static void compressAndGenImage(Bitmap bitmap, String outPath, int maxSize, String type) throws IOException {
        if (bitmap == null) {
            throw new IOException("no bitmap to compress");
        }
        Bitmap.CompressFormat format = getFormat(type);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(format, quality, os);
        while (format != Bitmap.CompressFormat.PNG && os.size() > maxSize * 1024 && quality > 10) {
            os.reset();
            quality -= 10;
            bitmap.compress(format, quality, os);
        }
        try (FileOutputStream fos = new FileOutputStream(outPath)) {
            os.writeTo(fos);
            fos.flush();
        }
    }

    @SuppressWarnings("deprecation")
    private static Bitmap.CompressFormat getFormat(String type) {
        if (type == null) {
            return Bitmap.CompressFormat.JPEG;
        }
        String t = type.toLowerCase();
        if (t.equals("png")) {
            return Bitmap.CompressFormat.PNG;
        } else if (t.equals("webp")) {
            return Bitmap.CompressFormat.WEBP;
        }
        return Bitmap.CompressFormat.JPEG;
    }
}
