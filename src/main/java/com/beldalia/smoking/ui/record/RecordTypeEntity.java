/*
 * Describes one tile of the records page: a title, a line of text and two resource ids for its
 * look. All four values are fixed by the constructor, and the class has no setters.
 */
package com.beldalia.smoking.ui.record;

/**
 * @describe 记录类型
 */
public class RecordTypeEntity {
    private String name;
    private String info;
    /**
     * Resource ids: the tile's icon and its background.
     */
    private int icon;
    private int bg;

    public RecordTypeEntity(String name, String info, int icon, int bg) {
        this.name = name;
        this.info = info;
        this.icon = icon;
        this.bg = bg;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public int getIcon() {
        return icon;
    }

    public int getBg() {
        return bg;
    }
}
