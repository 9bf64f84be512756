/*
 * Holds one parsed answer of the user info requests, one field per JSON key, with each getter
 * returning just what its setter last stored and no checks on any value.
 */
package com.beldalia.smoking.ui.user;

/**
 * Answer of the user info requests: {"status":0,"msg":"...","uid":"12","name":"...","userpic":"..."}.
 * name and userpic may be empty.
 */
public class UserInfoEntity {
    private int status;
    private String msg;
    /**
     * Kept as text, so it can go straight to TokenUtil.getToken and TokenUtil.setUid, which take a
     * String.
     */
    private String uid;
    private String name;
    private String userpic;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }
}
