package com.beldalia.smoking.request.token;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The interceptor of the calls made without an account (RetrofitUtil.getUserRequestIn): it passes
 * the request on unchanged, with no token.
 */
public class BaseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
