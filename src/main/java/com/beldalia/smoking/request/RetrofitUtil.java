/*
 * Builds Retrofit proxies for the request interfaces. Each getter creates a new OkHttpClient and
 * Retrofit on every call, and nothing is cached. Without an explicit URL, the base URL comes from
 * the "smoking.server" system property or a built-in default. getUserRequestIn differs only in
 * using BaseInterceptor instead of TokenInterceptor. A Gson converter is registered, but the shown
 * interfaces return raw ResponseBody.
 */
package com.beldalia.smoking.request;

import com.beldalia.smoking.request.token.BaseInterceptor;
import com.beldalia.smoking.request.token.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {
    /**
     * Seconds. Only the connect timeout uses it; read and write keep OkHttp's defaults.
     */
    private static final int DEFAULT_TIMEOUT = 10;

    public static ADRequest getADRequest(String baseUrl) {
        Retrofit retrofit = getRetrofit(baseUrl);
        ADRequest request = retrofit.create(ADRequest.class);
        return request;
    }

    public static Request getRequest() {
        Retrofit retrofit = getRetrofit();
        Request request = retrofit.create(Request.class);
        return request;
    }

    public static Request getRequest(String url) {
        Retrofit retrofit = getRetrofit(url);
        Request request = retrofit.create(Request.class);
        return request;
    }

    public static UserRequest getUserRequest() {
        Retrofit retrofit = getRetrofit();
        UserRequest request = retrofit.create(UserRequest.class);
        return request;
    }

    public static UserRequest getUserRequest(String url) {
        Retrofit retrofit = getRetrofit(url);
        UserRequest request = retrofit.create(UserRequest.class);
        return request;
    }

    public static UserRequest getUserRequestIn() {
        Retrofit retrofit = getRetrofitIn();
        UserRequest request = retrofit.create(UserRequest.class);
        return request;
    }

    public static LoginRequest getLoginRequest(String url) {
        Retrofit retrofit = getRetrofit(url);
        LoginRequest request = retrofit.create(LoginRequest.class);
        return request;
    }

    private static Retrofit getRetrofit() {
        // The property is read on every call, so changing it affects clients built afterwards.
        return getRetrofit(System.getProperty("smoking.server", "https://app.example/"));
    }

    private static Retrofit getRetrofit(String url) {
        OkHttpClient.Builder builder = initOkHttp();

        // Retrofit's baseUrl throws IllegalArgumentException unless the URL's path ends in "/", so
        // callers passing their own url must include it.
        return new Retrofit.Builder().client(builder.build()).baseUrl(url).addConverterFactory(
                GsonConverterFactory.create()).build();
    }

    private static Retrofit getRetrofitIn() {
        OkHttpClient.Builder builder = initOkHttpIn();

        return new Retrofit.Builder().client(builder.build()).baseUrl(System.getProperty("smoking.server", "https://app.example/")).addConverterFactory(
                GsonConverterFactory.create()).build();
    }

    private static OkHttpClient.Builder initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Every client from this builder runs TokenInterceptor on each request.
        builder.addInterceptor(new TokenInterceptor());
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);//超时时间
        return builder;
    }

    private static OkHttpClient.Builder initOkHttpIn() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The only difference from initOkHttp: BaseInterceptor replaces TokenInterceptor.
        builder.addInterceptor(new BaseInterceptor());
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);//超时时间
        return builder;
    }
}
