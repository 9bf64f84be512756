/*
 * Checks the request interface end to end against the test server. After registering, a brand is
 * added with flag 1 and read back from page 1 of the brand list. A smoke of that brand is then
 * added and found in today's smoke list, carrying the brand's id and name and a timestamp dated
 * today.
 */
package com.beldalia.smoking.request;

import com.beldalia.smoking.AppTestBase;
import com.beldalia.smoking.base.ResultEntity;
import com.beldalia.smoking.ui.entity.CigaretteEntity;
import com.beldalia.smoking.ui.entity.SmokeEntity;
import com.beldalia.smoking.util.DateTimeUtil;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The server contract through the app's own request interfaces: register, add a cigarette and a
 * smoke, read them back.
 */
public class RequestContractTest extends AppTestBase {

    @Test
    public void registerAddAndReadBack() throws Exception {
        registerAndLogin("smoker", "pw1234");
        String json = RetrofitUtil.getRequest().addCigarette("add", "中华", "10", "45", "20", 1).execute().body().string();
        assertTrue(ResultEntity.parse(json).isSuccess());
        json = RetrofitUtil.getRequest().getCigaretteList(1, "").execute().body().string();
        List<CigaretteEntity> cigarettes = ResultEntity.parseData(json, new TypeToken<List<CigaretteEntity>>() {
        }.getType());
        assertEquals(1, cigarettes.size());
        CigaretteEntity cigarette = cigarettes.get(0);
        assertEquals("中华", cigarette.getName());
        // The positional arguments come back in order: the second value is returned as getJiaoyou,
        // the third as getJiage and the trailing 1 as getMoren. The fourth value is not checked.
        assertEquals("10", cigarette.getJiaoyou());
        assertEquals("45", cigarette.getJiage());
        assertEquals(1, cigarette.getMoren());

        json = RetrofitUtil.getRequest().addSmoke("add", cigarette.getYid(), "").execute().body().string();
        assertTrue(ResultEntity.parse(json).isSuccess());
        // The range runs from today to today, so the new smoke must be the only entry. Its time
        // string has to start with that day plus a space, which ties the server's timestamp to
        // DateTimeUtil's day format.
        String today = DateTimeUtil.getCurTime_ymd();
        json = RetrofitUtil.getRequest().getSmokeList(1, "", today, today).execute().body().string();
        List<SmokeEntity> smokes = ResultEntity.parseData(json, new TypeToken<List<SmokeEntity>>() {
        }.getType());
        assertEquals(1, smokes.size());
        assertEquals(cigarette.getYid(), smokes.get(0).getYid());
        assertEquals("中华", smokes.get(0).getName());
        assertTrue(smokes.get(0).getTime().startsWith(today + " "));
    }
}
