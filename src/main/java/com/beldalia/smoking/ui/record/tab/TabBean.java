package com.beldalia.smoking.ui.record.tab;

import java.io.Serializable;

/**
 * One tab of RecordActivity: index is its page, title its label, time the period it covers
 * ("2024年" or "2024年03月") and type that period's kind (1 year, 2 month).
 */
public class TabBean implements Serializable {
    private int index;
    private String title;
    private String time;
    private int type;

    public TabBean(int index, String title, String time, int type) {
        this.index = index;
        this.title = title;
        this.time = time;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }
}
