/*
 * Retrofit declarations for the cigarette and smoking-log API. All are POSTs, and all but
 * getCigaretteAll send a form body. Several methods share one path and differ only in fields, so
 * the server picks the operation from the action string the caller passes. The three paths that
 * begin with "/" are resolved by Retrofit against the host root, not the base URL's path.
 */
package com.beldalia.smoking.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface Request {

    @FormUrlEncoded
    @POST("api/app/chouyan/info/list/")
    Call<ResponseBody> getCigaretteList(@Field("page") int page, @Field("key") String key);
    @FormUrlEncoded
    @POST("api/app/chouyan/info/")
    Call<ResponseBody> setDefaultCigarette(@Field("action") String action, @Field("yid") String yid);
    /**
     * Same path as setDefaultCigarette; yid names the cigarette row to change, and moren is sent
     * as an int form value.
     */
    @FormUrlEncoded
    @POST("api/app/chouyan/info/")
    Call<ResponseBody> updateCigarette(@Field("action") String action, @Field("name") String name,
                                       @Field("jiaoyou") String jiaoyou, @Field("jiage") String jiage, @Field("num") String num, @Field("moren") int moren,
                                       @Field("yid") String yid);
    /**
     * Two overloads: this one relies on the client's interceptor for authentication.
     */
    @FormUrlEncoded
    @POST("api/app/chouyan/info/")
    Call<ResponseBody> addCigarette(@Field("action") String action, @Field("name") String name,
                                       @Field("jiaoyou") String jiaoyou, @Field("jiage") String jiage, @Field("num") String num, @Field("moren") int moren);
    /**
     * This overload also sends the token as a header, which lets the caller choose a token for
     * this request.
     */
    @FormUrlEncoded
    @POST("api/app/chouyan/info/")
    Call<ResponseBody> addCigarette(@Header("token") String token, @Field("action") String action, @Field("name") String name,
                                    @Field("jiaoyou") String jiaoyou, @Field("jiage") String jiage, @Field("num") String num, @Field("moren") int moren);

    @FormUrlEncoded
    @POST("api/app/chouyan/info/")
    Call<ResponseBody> deleteCigarette(@Field("action") String action, @Field("yid") String yid);
    /**
     * add, delete and update of a log entry all use the same log path. yid refers to a cigarette
     * and lid to a log entry.
     */
    @FormUrlEncoded
    @POST("api/app/chouyan/log/")
    Call<ResponseBody> addSmoke(@Field("action") String action, @Field("yid") String yid, @Field("dizhi") String dizhi);
    @FormUrlEncoded
    @POST("api/app/chouyan/log/")
    Call<ResponseBody> deleteSmoke(@Field("action") String action, @Field("lid") String lid);
    @FormUrlEncoded
    @POST("api/app/chouyan/log/")
    Call<ResponseBody> updateSmoke(@Field("action") String action, @Field("yid") String yid, @Field("lid") String lid);
    /**
     * Paged list bounded by startime and endtime, sent as strings whose format is left to the
     * caller.
     */
    @FormUrlEncoded
    @POST("api/app/chouyan/shuju/")
    Call<ResponseBody> getSmokeListByDay(@Field("page") int page, @Field("startime") String startime, @Field("endtime") String endtime);
    @FormUrlEncoded
    @POST("/api/app/chouyan/shuju/ri/")
    Call<ResponseBody> getSmokeListInDay(@Field("ri") String riqi);
    @FormUrlEncoded
    @POST("/api/app/chouyan/shuju/yue/")
    Call<ResponseBody> getSmokeListInMonth(@Field("nian") String nian, @Field("yue") String yue);
    @FormUrlEncoded
    @POST("/api/app/chouyan/shuju/nian/")
    Call<ResponseBody> getSmokeListInYear(@Field("nian") String nian);
    @POST("api/app/chouyan/log/all/")
    Call<ResponseBody> getCigaretteAll();
    @FormUrlEncoded
    @POST("api/app/chouyan/log/list/")
    Call<ResponseBody> getSmokeList(@Field("page") int page, @Field("key") String key,
                                            @Field("startime") String startime  , @Field("endtime") String endtime);
    /**
     * type selects the statistics mode, and nian, yue and ri carry the year, month and day parts
     * as strings.
     */
    @FormUrlEncoded
    @POST("api/app/chouyan/shuju/tongji/")
    Call<ResponseBody> getSmokeInfo(@Field("type") int type, @Field("nian") String nian
            , @Field("yue") String yue  , @Field("ri") String ri);

}
