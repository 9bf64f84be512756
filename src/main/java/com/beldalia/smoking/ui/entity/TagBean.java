package com.beldalia.smoking.ui.entity;

/**
 * @describe 日历标记
 */
public class TagBean {
    private String name;
    /**
     * An ARGB colour such as 0xFFFF5B4D.
     */
    private int color;

    public TagBean(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
