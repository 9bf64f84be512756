package com.beldalia.smoking.ui.entity;

/**
 * @describe 抽烟记录实体类
 */
public class SmokeEntity {
    /**
     * lid names the record and yid its cigarette; name is that cigarette's name. time is
     * "yyyy-MM-dd HH:mm:ss".
     */
    private String lid, yid, name, time;

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getYid() {
        return yid;
    }

    public void setYid(String yid) {
        this.yid = yid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
