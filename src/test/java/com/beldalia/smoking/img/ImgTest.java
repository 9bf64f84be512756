/*
 * Tests the image helpers on real generated files: compressImg resizing into the compress folder,
 * compressImgLuban compressing large files while passing others through, and ImgUploadUtil's full
 * upload followed by its record on the server. Each test first tells Robolectric to refuse invalid
 * image data, so broken files decode as null. The async helpers luban and upload store the
 * listener's result in a two-slot array and pump the main looper until either slot is set.
 */
package com.beldalia.smoking.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.beldalia.smoking.AppTestBase;
import com.beldalia.smoking.util.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Random;

import standin.server.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Test images are made with Bitmap.createBitmap + compress (Robolectric's plain-Java bitmaps, the
 * same on x86 and Arm; they decode missing or broken files as null once invalid data is refused,
 * as Android does).
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ImgTest extends AppTestBase {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearUpload() {
        // Clearing it keeps the next test from seeing this test's upload host.
        System.clearProperty("smoking.upload");
    }

    /**
     * A noise picture (it does not compress well, so it stays large) or a one-colour one.
     */
    private File image(String name, int width, int height, boolean noise, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[width * height];
        // The fixed seed 7 gives the same noise on every run, so the asserted sizes are
        // repeatable.
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is forced to opaque; noise draws any 24-bit colour, the other case one fixed
            // colour.
            pixels[i] = 0xff000000 | (noise ? random.nextInt(0x1000000) : 0x336699);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        File file = new File(context.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    @Test
    public void compressImg_scalesAndShrinksIntoCompressFolder() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File source = image("big.jpg", 1600, 1200, true, Bitmap.CompressFormat.JPEG);
        String out = ImgCompressUtil.compressImg(context, source.getPath(), 600, 600, 50);
        assertTrue(out, out.startsWith(FileUtil.getCompressPicDirectory(context)) && out.endsWith(".jpg"));
        BitmapFactory.Options options = bounds(out);
        // Expected 400x300 is 1600x1200 halved twice: 800x600 is still wider than 600, and 400x300
        // is the first power-of-two step that fits inside 600x600.
        assertEquals(400, options.outWidth);
        assertEquals(300, options.outHeight);
        long size = new File(out).length();
        // maxSize 50 is in KB, so the file must be between 1 and 51200 bytes.
        assertTrue("size " + size, size > 0 && size <= 50 * 1024);

        File broken = new File(context.getCacheDir(), "broken.png");
        Files.write(broken.toPath(), "not a picture".getBytes());
        // A null path, a .gif path, a file that is not a picture and a file that does not exist
        // each give "" rather than an exception.
        assertEquals("", ImgCompressUtil.compressImg(context, null, 600, 600, 50));
        assertEquals("", ImgCompressUtil.compressImg(context, source.getPath() + ".gif", 600, 600, 50));
        assertEquals("", ImgCompressUtil.compressImg(context, broken.getPath(), 600, 600, 50));
        assertEquals("", ImgCompressUtil.compressImg(context, new File(context.getCacheDir(), "none.jpg").getPath(), 600, 600, 50));
    }

    private String[] luban(File file) {
        String[] result = new String[2];
        ImgCompressUtil.compressImgLuban(context, file.getPath(), new ImgCompressUtil.CompressListener() {
            @Override
            public void finish(String picOut) {
                result[0] = picOut;
            }

            @Override
            public void error(String msg) {
                result[1] = "error " + msg;
            }
        });
        // Fails after ten seconds if neither finish nor error has filled its slot.
        waitFor(() -> result[0] != null || result[1] != null);
        return result;
    }

    @Test
    public void compressImgLuban_compressesLargeKeepsSmallAndGif() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File big = image("big.jpg", 1600, 1200, true, Bitmap.CompressFormat.JPEG);
        // Noise keeps the JPEG above 100 KB, which puts it on the compressing side, while the
        // one-colour small picture below stays under it.
        assertTrue(big.length() > 100 * 1024);
        String out = luban(big)[0];
        assertTrue(out, out.startsWith(FileUtil.getCompressPicDirectory(context)));
        assertTrue(new File(out).length() < big.length());
        assertEquals(800, bounds(out).outWidth);

        File small = image("small.jpg", 200, 150, false, Bitmap.CompressFormat.JPEG);
        assertTrue(small.length() < 100 * 1024);
        // A small file is returned by its own path, not copied into the compress folder.
        assertEquals(small.getPath(), luban(small)[0]);
        File gif = new File(context.getCacheDir(), "big.GIF");
        // Same JPEG data as big but with an upper-case .GIF name; it comes back unchanged, so the
        // name decides whatever its case.
        Files.copy(big.toPath(), gif.toPath());
        assertEquals(gif.getPath(), luban(gif)[0]);

        File broken = new File(context.getCacheDir(), "broken.jpg");
        byte[] junk = new byte[200 * 1024];
        new Random(3).nextBytes(junk);
        Files.write(broken.toPath(), junk);
        // 200 KB of seeded random bytes cannot be decoded, so only the error slot may be set.
        assertNotNull(luban(broken)[1]);
    }

    @SuppressWarnings("unchecked")
    private static <T> T serverField(StandInServer server, String name) throws Exception {
        // Reads a private field of the server by reflection, to inspect what the upload left
        // there.
        Field field = StandInServer.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(server);
    }

    private String[] upload(File file) {
        String[] result = new String[2];
        new ImgUploadUtil(context, file.getPath(), new ImgUploadUtil.UploadListener() {
            @Override
            public void finish(String picUrl) {
                result[0] = picUrl;
            }

            @Override
            public void error(String msg) {
                result[1] = msg;
            }
        });
        waitFor(() -> result[0] != null || result[1] != null);
        return result;
    }

    @Test
    public void upload_tokenCompressQiniuRecordFinish() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File big = image("photo.jpg", 1600, 1200, true, Bitmap.CompressFormat.JPEG);
        // Sends uploads to this test's own server port.
        System.setProperty("smoking.upload", "127.0.0.1:" + server.getPort());
        String url = upload(big)[0];
        // The key is 12 letters or digits, an underscore, then the source file name.
        assertTrue(url, url.matches("https://img\\.example/[0-9A-Za-z]{12}_photo\\.jpg"));
        String key = url.substring("https://img.example/".length());
        // files maps each upload key to the bytes received.
        byte[] stored = ImgTest.<Map<String, byte[]>>serverField(server, "files").get(key);
        assertNotNull(stored);
        assertTrue(stored.length < big.length());
        // The stored bytes must decode as a picture 800 px wide, smaller than the source file.
        assertEquals(800, BitmapFactory.decodeByteArray(stored, 0, stored.length).getWidth());
        List<Map<String, Object>> images = serverField(server, "images");
        // The upload's record can arrive after finish has filled the url, so the test waits for
        // exactly one entry.
        waitFor(() -> {
            synchronized (server) {
                return images.size() == 1;
            }
        });
        assertEquals(url, images.get(0).get("pic"));
        assertEquals("com.beldalia.smoking", images.get(0).get("bao"));

        // An image that can't be compressed ends in error, not in silence.
        File broken = new File(context.getCacheDir(), "broken.jpg");
        byte[] junk = new byte[200 * 1024];
        new Random(3).nextBytes(junk);
        Files.write(broken.toPath(), junk);
        assertNotNull(upload(broken)[1]);

        // Another upload host does not know the token: Qiniu answers 401 and the upload fails.
        StandInServer other = StandInServer.start(0);
        try {
            System.setProperty("smoking.upload", "127.0.0.1:" + other.getPort());
            // A second server that never issued the token gives no url and the fixed failure
            // message.
            assertArrayEquals(new String[]{null, "图片上传失败"}, upload(big));
            // The failed upload adds no record on the first server.
            assertEquals(1, images.size());
        } finally {
            // Stopped in finally so a failed assert does not leave the second server running.
            other.stop();
        }
    }
}
