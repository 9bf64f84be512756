/*
 * Holds one point of a smoke-record line chart: a time label kept as a string plus three float
 * values, read and written through plain accessors with no checks.
 */
package com.beldalia.smoking.ui.entity;

/**
 * @describe 抽烟记录折线图实体类
 */
public class SmokeChartEntity {
    /**
     * Each float starts at 0.0f until set.
     */
    private float jiage, jiaoyou, num;
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public float getJiage() {
        return jiage;
    }

    public void setJiage(float jiage) {
        this.jiage = jiage;
    }

    public float getJiaoyou() {
        return jiaoyou;
    }

    public void setJiaoyou(float jiaoyou) {
        this.jiaoyou = jiaoyou;
    }

    public float getNum() {
        return num;
    }

    public void setNum(float num) {
        this.num = num;
    }
}
