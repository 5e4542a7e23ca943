package com.galnotra.sdk.base.model;

/**
 * Fields are private with no setters; type 1 marks a page that PageTask saves as an account.
 */
public class Item {

    private String name;

    private long time;

    private String path;

    private int type;

    public Item(String name, long time, String path, int type) {
        this.name = name;
        this.time = time;
        this.path = path;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }
}
