package com.beldalia.smoking.ui.setting;

/**
 * One permission entry of the agreement answer (XieyiEntity.qxcontext): its name and what it is
 * used for.
 */
public class PrivateEntity {
    private String name;
    private String context;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
