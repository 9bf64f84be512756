package com.beldalia.smoking.ui.user;

/**
 * Answer of login and register: {"status":0,"msg":"...","uid":"12"}. Status 0 is success; msg is
 * shown otherwise.
 */
public class LoginEntity {
    private int status;
    private String msg;
    private String uid;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
