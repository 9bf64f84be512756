package com.beldalia.smoking.request.token;

import com.beldalia.smoking.util.StringUtil;
import com.beldalia.smoking.util.TokenUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the "token" header of the logged-in uid (TokenUtil.getToken) to every request. A request
 * that already carries a token header, such as the first-run add with the device uid's token,
 * keeps its own. Logged out, no header is added.
 */
public class TokenInterceptor implements Interceptor {
    private static final String HEADER_TOKEN = "token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!StringUtil.isEmpty(request.header(HEADER_TOKEN))) {
            return chain.proceed(request);
        }
        String uid = TokenUtil.getUid();
        if (StringUtil.isEmpty(uid)) {
            return chain.proceed(request);
        }
        Request newRequest = request.newBuilder()
                .header(HEADER_TOKEN, TokenUtil.getToken(uid))
                .build();
        return chain.proceed(newRequest);
    }
}
