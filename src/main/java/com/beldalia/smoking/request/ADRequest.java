/*
 * Retrofit declarations for the union endpoints at a caller-given base URL. getAD posts two fixed
 * headers plus gid and code headers; update posts oid and zt as form fields.
 */
package com.beldalia.smoking.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ADRequest {
    @Headers({"username:demo_user", "aid:111111"})
    @POST("api/union/")
    Call<ResponseBody> getAD(@Header("gid") String gid, @Header("code") int code);

    @FormUrlEncoded
    @POST("api/union/onclick/")
    Call<ResponseBody> update(@Field("oid") int oid, @Field("zt") int zt);
}
