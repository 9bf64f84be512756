/*
 * Makes a smaller copy of a local image in the directory from FileUtil.getCompressPicDirectory.
 * compressImg works synchronously through ImageFactory scaling and re-encoding, and returns the
 * new path or "". compressImgLuban works asynchronously through Luban and reports through
 * CompressListener.
 */
package com.beldalia.smoking.img;

import android.content.Context;
import android.graphics.Bitmap;

import com.beldalia.smoking.util.FileUtil;
import com.beldalia.smoking.util.ImageFactory;
import com.beldalia.smoking.util.StringUtil;

import java.io.File;
import java.io.IOException;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImgCompressUtil {

    public static String compressImg(Context context, String pic, int maxWidth, int maxHeight, int maxSize) {
        String picNew = "";
        // Only paths ending in png, jpg, jpeg or webp, written all lower case or all upper case,
        // are processed. Anything else, including null or a mixed case ending such as ".Png",
        // skips the work and returns "".
        if (pic != null && (pic.endsWith(".png") || pic.endsWith(".PNG") || pic.endsWith(".jpg") || pic.endsWith(
                ".JPG") || pic.endsWith(".JPEG") || pic.endsWith(".jpeg") || pic.endsWith(".webp") || pic.endsWith(
                ".WEBP"))) {
            Bitmap bitmap = null;
            try {

                // The last dot-separated segment becomes the output type, so "/a/b.photo.JPG"
                // yields "JPG". Every accepted path splits into at least two parts, so the "jpg"
                // default is only a fallback.
                String[] picArr = pic.split("\\.");
                String picType = "jpg";
                if (picArr.length > 0) {
                    picType = picArr[picArr.length - 1];
                }

                String directory = FileUtil.getCompressPicDirectory(context);
                // The output is named by the current millisecond, with the original extension
                // kept.
                picNew = directory + System.currentTimeMillis() + "." + picType;

                bitmap = ImageFactory.getImage(pic, maxWidth, maxHeight);

                ImageFactory.compressAndGenImage(bitmap, picNew, maxSize, picType);
            } catch (OutOfMemoryError | IOException e) {
                e.printStackTrace();
                // Resetting to "" makes a failure look the same to the caller as an unsupported
                // type.
                picNew = "";
            } finally {
                // Runs whether or not encoding succeeded, so the decoded bitmap's memory is
                // released on both paths. System.gc is only a hint to the VM.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                System.gc();
            }
        }
        return picNew;
    }

    public static void compressImgLuban(Context context, String pic, CompressListener listener) {
        String directory = FileUtil.getCompressPicDirectory(context);
        // ignoreBy(100) makes Luban leave files under 100 KB alone. The filter keeps empty paths
        // and ".gif" files (any case) out of compression.
        Luban.with(context).load(pic).ignoreBy(100).setTargetDir(directory).filter((String path) -> {
            return !(StringUtil.isEmpty(path) || path.toLowerCase().endsWith(
                    ".gif"));
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                listener.finish(file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                // Throwable.getMessage may be null, so listeners can receive a null message.
                listener.error(e.getMessage());
            }
        }).launch();
    }

    public interface CompressListener {
        void finish(String picOut);

        void error(String msg);
    }
}
