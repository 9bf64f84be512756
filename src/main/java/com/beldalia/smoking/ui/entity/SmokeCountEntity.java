/*
 * Holds one period's smoking statistics: the totals in ZongBean and the averages per day in
 * PinjunBean. Totals are kept as strings and averages as doubles, so callers must parse the totals
 * before doing arithmetic but can use the averages directly.
 */
package com.beldalia.smoking.ui.entity;

/**
 * @describe 抽烟统计实体类
 */
public class SmokeCountEntity {
    /**
     * Totals of the period; pinjun holds the averages per day.
     */
    private ZongBean zong;
    /**
     * Null until set, like zong, so callers check both before reading their fields.
     */
    private PinjunBean pinjun;

    public ZongBean getZong() {
        return zong;
    }

    public void setZong(ZongBean zong) {
        this.zong = zong;
    }

    public PinjunBean getPinjun() {
        return pinjun;
    }

    public void setPinjun(PinjunBean pinjun) {
        this.pinjun = pinjun;
    }

    /**
     * Totals of one period: the count, the spend and the tar.
     */
    public static class ZongBean {
        /**
         * Strings as the server sends them; null when the period has nothing.
         */
        private String num, jiage, jiaoyou;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getJiage() {
            return jiage;
        }

        public void setJiage(String jiage) {
            this.jiage = jiage;
        }

        public String getJiaoyou() {
            return jiaoyou;
        }

        public void setJiaoyou(String jiaoyou) {
            this.jiaoyou = jiaoyou;
        }
    }

    public static class PinjunBean {
        /**
         * 0 until set.
         */
        private double num, jiage;

        public double getNum() {
            return num;
        }

        public void setNum(double num) {
            this.num = num;
        }

        public double getJiage() {
            return jiage;
        }

        public void setJiage(double jiage) {
            this.jiage = jiage;
        }
    }
}
