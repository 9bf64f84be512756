/*
 * Uploads one local image to Qiniu storage. The constructor fetches an upload token, Luban writes
 * a compressed copy, UploadManager.put sends it under a random-prefixed key, and the resulting URL
 * is registered through addImg and then passed to UploadListener.finish. A failure at any stage
 * goes to listener.error, and the later stages are not run. No fields are kept; the context, path,
 * token and listener travel as method arguments from one callback to the next.
 */
package com.beldalia.smoking.img;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.util.GsonUtil;
import com.beldalia.smoking.util.LogUtil;
import com.beldalia.smoking.util.PackageUtil;
import com.beldalia.smoking.util.StringUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImgUploadUtil {

    /**
     * All work starts here; the created object holds no state and only serves as the owner of the
     * private steps.
     */
    public ImgUploadUtil(Context context, String pathIn, UploadListener listener) {
        RetrofitUtil.getUserRequest().getImgUploadKey("token").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // body() is null for non-success responses. The NullPointerException catch
                    // turns that, or a null parsed entity, into the same JSON error.
                    String msg = response.body().string();
                    UploadKeyEntity entity = GsonUtil.getInstance().fromJson(msg, UploadKeyEntity.class);
                    compressImgLuban(context, pathIn, entity.getToken(), listener);
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    listener.error("json解析错误");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached on transport failures of the token request; the upload never starts.
                listener.error("图片上传失败");
            }
        });
    }

    /**
     * Alternative to the Luban path: compresses on a new thread to at most 2000x2000 with maxSize
     * 1024 through ImageFactory. An empty result is reported as a compression failure.
     */
    private void compressImg(Context context, String pathIn, String uploadToken, UploadListener listener) {
        new Thread(() -> {
            String picOut = ImgCompressUtil.compressImg(context, pathIn, 2000, 2000, 1024);
            if (StringUtil.isEmpty(picOut)) {
                listener.error("文件压缩失败");
                return;
            }
            uploadFile(context, picOut, pathIn, uploadToken, listener);
        }).start();
    }

    /**
     * Hands the token through unchanged so the upload can start from Luban's success callback.
     */
    private void compressImgLuban(Context context, String pathIn, String uploadToken, UploadListener listener) {
        ImgCompressUtil.compressImgLuban(context, pathIn, new ImgCompressUtil.CompressListener() {
            @Override
            public void finish(String picOut) {
                uploadFile(context, picOut, pathIn, uploadToken, listener);
            }

            @Override
            public void error(String msg) {
                listener.error(msg);
            }
        });
    }

    private void uploadFile(Context context, String picOut, String pathIn, String uploadToken, UploadListener listener) {
        // Keeps the text after the last slash. For example "/sdcard/DCIM/a.jpg" gives "a.jpg", and
        // the key becomes 12 random characters plus "_a.jpg", so files with the same name get
        // different keys.
        String[] temp = pathIn.split("\\/");
        String fileNameOld = temp[temp.length - 1];
        String fileNameNew = StringUtil.getRandomString(12) + "_" + fileNameOld;
        LogUtil.e("in:" + pathIn + ",out:" + picOut);
        File file = new File(picOut);
        // The "smoking.upload" setting (host:port) sends the upload there over plain http; unset
        // keeps the SDK's own hosts.
        String upHost = System.getProperty("smoking.upload");
        // The Config fields are static in the SDK. Setting them affects every later Qiniu use in
        // the process, and nothing here sets them back.
        if (upHost != null) {
            Config.isRecord = false;
            Config.isUpload = false;
            Config.preQueryHost = upHost;
        }
        UploadManager uploadManager = upHost == null ? new UploadManager() : new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{upHost})).useHttps(false).build());
        // The null last argument uses the SDK's default upload options. The callback receives the
        // key, the ResponseInfo and the server's JSON reply.
        uploadManager.put(file, fileNameNew, uploadToken, (String key, ResponseInfo info, JSONObject res) -> {
            if (info.isOK()) {
                try {
                    String picUrl = res.getString("key");
                    // The reply's "key" is used as the image URL. A relative key gets a fixed
                    // https host prefix, while a value already starting with "http" is kept as is.
                    if (!picUrl.startsWith("http")) {
                        picUrl = "https://img.example/" + picUrl;
                    }
                    LogUtil.e(picUrl);
                    // addImg is only enqueued, so listener.finish is called without waiting for
                    // the server to record the image.
                    addImg(context, picUrl);
                    listener.finish(picUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.error("json解析错误");
                }
            } else {
                // Covers every non-OK ResponseInfo, including network errors and rejected tokens.
                listener.error("图片上传失败");
            }
        }, null);
    }

    /**
     * Registers the uploaded URL together with the app's package name. The reply is only logged
     * and a transport failure is ignored, so neither affects the caller.
     */
    private void addImg(Context context, String img) {
        RetrofitUtil.getUserRequest().addImg(PackageUtil.getPackageName(context), img).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String msg = response.body().string();
                    LogUtil.e(msg);
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    public interface UploadListener {
        void finish(String picUrl);

        void error(String msg);
    }
}
