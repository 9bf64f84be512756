/*
 * Checks the user-agreement and privacy screens, which show built-in text first and replace it
 * with the server's answer. Each case builds one screen at a time and waits, because the answer
 * arrives asynchronously. When the answer is text, it replaces the built-in text and the web view
 * stays hidden. When the server is down, the built-in text stays and a toast is shown. When the
 * answer carries links, the web view is shown and loads the link with the app name filled in.
 */
package com.beldalia.smoking.ui.setting;

import android.view.View;

import com.beldalia.smoking.AppTestBase;
import com.beldalia.smoking.databinding.AgreementActivityBinding;
import com.beldalia.smoking.util.StringUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AgreementTest extends AppTestBase {
    private static final String APP = "抽烟记录";

    private static AgreementActivityBinding user() {
        // Both screens share the AgreementActivityBinding layout, so one text() helper serves
        // both.
        return Robolectric.buildActivity(UserActivity.class).setup().get().binding;
    }

    private static AgreementActivityBinding privacy() {
        return Robolectric.buildActivity(PrivateActivity.class).setup().get().binding;
    }

    private static String text(AgreementActivityBinding binding) {
        return binding.tvContent.getText().toString();
    }

    @Test
    public void serverTextReplacesTheAssetText() {
        AgreementActivityBinding user = user();
        waitFor(() -> text(user).contains("com.beldalia.smoking"));
        assertTrue(text(user).startsWith(APP + "用户协议"));
        AgreementActivityBinding privacy = privacy();
        waitFor(() -> text(privacy).contains("com.beldalia.smoking"));
        assertTrue(text(privacy).startsWith(APP + "隐私政策"));
        // A text answer leaves the web view hidden.
        assertEquals(View.GONE, privacy.webView.getVisibility());
    }

    @Test
    public void assetTextStaysWhenTheServerIsDown() {
        // Stopping the server makes each request fail, so the toast appears and the built-in text
        // stays.
        server.stop();
        AgreementActivityBinding user = user();
        waitFor(() -> "网络请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(text(user).startsWith(APP + " 用户协议"));
        ShadowToast.reset();
        AgreementActivityBinding privacy = privacy();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertTrue(text(privacy).startsWith(APP + " 隐私政策"));
    }

    @Test
    public void aLinkAnswerLoadsTheLinkInTheWebView() throws Exception {
        HttpServer links = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        links.createContext("/", exchange -> {
            // This answer sets both user and yinsi to "0" and gives a link for each, whose app
            // parameter is xxxx.
            byte[] body = ("{\"status\":0,\"msg\":\"\",\"data\":{\"user\":\"0\",\"userlink\":\"http://127.0.0.1/u?app=xxxx\","
                    + "\"yinsi\":\"0\",\"yinsilink\":\"http://127.0.0.1/p?app=xxxx\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        links.start();
        System.setProperty("smoking.server", "http://127.0.0.1:" + links.getAddress().getPort() + "/");
        try {
            AgreementActivityBinding user = user();
            waitFor(() -> user.webView.getVisibility() == View.VISIBLE);
            // The loaded URL has the app parameter replaced by the URL-encoded app name.
            assertEquals("http://127.0.0.1/u?app=" + StringUtil.encode(APP), shadowOf(user.webView).getLastLoadedUrl());
            AgreementActivityBinding privacy = privacy();
            waitFor(() -> privacy.webView.getVisibility() == View.VISIBLE);
            assertEquals("http://127.0.0.1/p?app=" + StringUtil.encode(APP), shadowOf(privacy.webView).getLastLoadedUrl());
        } finally {
            // The extra server is stopped in finally, so it shuts down even when an assertion
            // fails.
            links.stop(0);
        }
    }
}
