/*
 * Retrofit GET declarations used through RetrofitUtil.getLoginRequest(url). Two calls fetch user
 * info with an access token and openid; the third exchanges an app id, secret and code for an
 * access token.
 */
package com.beldalia.smoking.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LoginRequest {

    @GET("sns/userinfo")
    Call<ResponseBody> getUserInfoWX(@Query("access_token") String access_token, @Query("openid") String openid);

    @GET("user/get_user_info")
    Call<ResponseBody> getUserInfoQQ(@Query("access_token") String access_token, @Query("oauth_consumer_key") String oauth_consumer_key, @Query("openid") String openid);

    @GET("sns/oauth2/access_token")
    Call<ResponseBody> getAccessTokenWX(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);
}
