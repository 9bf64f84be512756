package com.beldalia.smoking.ui.entity;

import java.util.List;

/**
 * @describe 每日抽烟信息实体类
 */
public class SmokeDayInfoEntity {
    /**
     * The day (year, month 1-12, day of month), its count and its minutes of smoking.
     */
    private int nian, yue, ri, num, shijian;
    /**
     * The day's spend and tar, 0 when unset.
     */
    private double jiage, jiaoyou;
    /**
     * The cigarettes smoked that day.
     */
    private List<CigaretteEntity> pinpai;

    public int getNian() {
        return nian;
    }

    public void setNian(int nian) {
        this.nian = nian;
    }

    public int getYue() {
        return yue;
    }

    public void setYue(int yue) {
        this.yue = yue;
    }

    public int getRi() {
        return ri;
    }

    public void setRi(int ri) {
        this.ri = ri;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getShijian() {
        return shijian;
    }

    public void setShijian(int shijian) {
        this.shijian = shijian;
    }

    public double getJiage() {
        return jiage;
    }

    public void setJiage(double jiage) {
        this.jiage = jiage;
    }

    public double getJiaoyou() {
        return jiaoyou;
    }

    public void setJiaoyou(double jiaoyou) {
        this.jiaoyou = jiaoyou;
    }

    public List<CigaretteEntity> getPinpai() {
        return pinpai;
    }

    public void setPinpai(List<CigaretteEntity> pinpai) {
        this.pinpai = pinpai;
    }
}
