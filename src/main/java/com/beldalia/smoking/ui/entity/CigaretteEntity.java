/*
 * Plain data holder for one entry of a cigarette list: six string fields and two int fields, each
 * read and written only through its own getter and setter, with no checks or conversion.
 */
package com.beldalia.smoking.ui.entity;

/**
 * @describe 香烟列表实体类
 */
public class CigaretteEntity {
    /**
     * All six values are kept as text, so any arithmetic on them needs parsing first; until set
     * they stay null.
     */
    private String yid, name, jiage, num, jiaoyou, time;
    /**
     * Both ints start at 0 until a setter is called.
     */
    private int moren, chose;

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

    public String getJiage() {
        return jiage;
    }

    public void setJiage(String jiage) {
        this.jiage = jiage;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getJiaoyou() {
        return jiaoyou;
    }

    public void setJiaoyou(String jiaoyou) {
        this.jiaoyou = jiaoyou;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getMoren() {
        return moren;
    }

    public void setMoren(int moren) {
        this.moren = moren;
    }

    public int getChose() {
        return chose;
    }

    public void setChose(int chose) {
        this.chose = chose;
    }
}
