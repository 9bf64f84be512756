package com.beldalia.smoking.ui.calendar;

import com.beldalia.smoking.AppTestBase;
import com.beldalia.smoking.request.RetrofitUtil;
import com.google.gson.JsonParser;

import java.util.Calendar;

/**
 * Adds cigarettes and smokes for the logged-in account through the app's own request class.
 */
abstract class CalendarTestBase extends AppTestBase {

    /**
     * Answers the new cigarette's yid.
     */
    static String addCigarette(String name, String tar, String price, String num) throws Exception {
        String json = RetrofitUtil.getRequest().addCigarette("add", name, tar, price, num, 0).execute().body().string();
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data").get("yid").getAsString();
    }

    /**
     * Adds a smoke of the cigarette yid ("" for none) at the given day (month 1-12) and time.
     */
    void addSmoke(String yid, int year, int month, int day, int hour, int minute) throws Exception {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        server.setClock(c.getTime());
        RetrofitUtil.getRequest().addSmoke("add", yid, "").execute().body().close();
    }
}
