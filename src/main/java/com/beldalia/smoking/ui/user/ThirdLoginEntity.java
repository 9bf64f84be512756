package com.beldalia.smoking.ui.user;

/**
 * EventBus event posted by the third-party sign-in when it has the user: type 1 is WeChat.
 * LoginActivity logs in with its openId and nickname.
 */
public class ThirdLoginEntity {
    private int type;
    private String openId;
    private String nickname;

    public ThirdLoginEntity(int type, String openId, String nickname) {
        this.type = type;
        this.openId = openId;
        this.nickname = nickname;
    }

    public int getType() {
        return type;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public String toString() {
        return "ThirdLoginEntity{" +
                "type=" + type +
                ", openId='" + openId + '\'' +
                ", nickname='" + nickname + '\'' +
                '}';
    }
}
