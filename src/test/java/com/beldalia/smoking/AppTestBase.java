package com.beldalia.smoking;

import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.ui.user.LoginEntity;
import com.beldalia.smoking.util.GsonUtil;
import com.beldalia.smoking.util.MainUtil;
import com.beldalia.smoking.util.MobileInfoUtil;
import com.beldalia.smoking.util.TokenUtil;

import com.google.gson.JsonParser;
import com.karumi.dexter.Dexter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets a fresh stand-in server and fresh settings. Retrofit sees Android
 * (java.vm.name "Dalvik"), so its answers are posted to the main looper, which waitFor runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        server = StandInServer.start(0);
        System.setProperty("smoking.server", server.baseUrl());
        // MainUtil keeps the first application's preferences; each test has a new application.
        Field instance = MainUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Dexter allows one request at a time, and a request no test answered would outlive it.
        Field dexter = Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        dexter.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("smoking.server");
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /**
     * Lets pending answers arrive when there is nothing to wait for.
     */
    protected static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Answers the new cigarette's yid.
     */
    protected static String addCigarette(String name, String tar, String price, String num) throws Exception {
        String json = RetrofitUtil.getRequest().addCigarette("add", name, tar, price, num, 0).execute().body().string();
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data").get("yid").getAsString();
    }

    /**
     * Adds a smoke of the cigarette yid ("" for none) at the given day (month 1-12) and time.
     */
    protected void addSmoke(String yid, int year, int month, int day, int hour, int minute) throws Exception {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        server.setClock(c.getTime());
        RetrofitUtil.getRequest().addSmoke("add", yid, "").execute().body().close();
    }

    /**
     * Registers an account through the app's own request class and logs in as it, as
     * RegisterActivity does on success. Answers the uid.
     */
    protected static String registerAndLogin(String name, String password) throws Exception {
        String json = RetrofitUtil.getUserRequest().register("regist", "com.beldalia.smoking", name, password,
                MobileInfoUtil.getDeviceId()).execute().body().string();
        String uid = GsonUtil.getInstance().fromJson(json, LoginEntity.class).getUid();
        TokenUtil.setUid(uid);
        return uid;
    }
}
