/*
 * Holds one agreement record parsed from server JSON, with a plain getter and setter for each
 * field. UserActivity builds it through parseData with a Gson TypeToken. By default Gson maps JSON
 * keys onto these field names, so renaming a field changes which key it reads. Of these fields,
 * only user, usercontext and userlink are read in this document. The flag picks between HTML text
 * and a link, and either one may carry an "xxxx" placeholder for the app name.
 */
package com.beldalia.smoking.ui.setting;

import java.util.List;

public class XieyiEntity {

    private String xid;
    private String name;
    private String miaoshu;
    private String quanxian;
    /**
     * Nested JSON array, parsed into PrivateEntity records.
     */
    private List<PrivateEntity> qxcontext;
    private String yinsi;
    private String yinsicontext;
    private String yinsilink;
    /**
     * UserActivity compares this with the string "1". "1" selects usercontext, any other value
     * selects userlink, and null makes the comparison throw.
     */
    private String user;
    /**
     * HTML body, rendered with Html.fromHtml after "xxxx" is replaced by the app name.
     */
    private String usercontext;
    /**
     * URL, loaded into a web view after "xxxx" is replaced by the encoded app name.
     */
    private String userlink;
    private String ren;
    private String rencontext;
    private String renlink;
    private String sanfang;
    private String geren;


    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public String getQuanxian() {
        return quanxian;
    }

    public void setQuanxian(String quanxian) {
        this.quanxian = quanxian;
    }

    public List<PrivateEntity> getQxcontext() {
        return qxcontext;
    }

    public void setQxcontext(List<PrivateEntity> qxcontext) {
        this.qxcontext = qxcontext;
    }

    public String getYinsi() {
        return yinsi;
    }

    public void setYinsi(String yinsi) {
        this.yinsi = yinsi;
    }

    public String getYinsicontext() {
        return yinsicontext;
    }

    public void setYinsicontext(String yinsicontext) {
        this.yinsicontext = yinsicontext;
    }

    public String getYinsilink() {
        return yinsilink;
    }

    public void setYinsilink(String yinsilink) {
        this.yinsilink = yinsilink;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUsercontext() {
        return usercontext;
    }

    public void setUsercontext(String usercontext) {
        this.usercontext = usercontext;
    }

    public String getUserlink() {
        return userlink;
    }

    public void setUserlink(String userlink) {
        this.userlink = userlink;
    }

    public String getRen() {
        return ren;
    }

    public void setRen(String ren) {
        this.ren = ren;
    }

    public String getRencontext() {
        return rencontext;
    }

    public void setRencontext(String rencontext) {
        this.rencontext = rencontext;
    }

    public String getRenlink() {
        return renlink;
    }

    public void setRenlink(String renlink) {
        this.renlink = renlink;
    }

    public String getSanfang() {
        return sanfang;
    }

    public void setSanfang(String sanfang) {
        this.sanfang = sanfang;
    }

    public String getGeren() {
        return geren;
    }

    public void setGeren(String geren) {
        this.geren = geren;
    }

}
