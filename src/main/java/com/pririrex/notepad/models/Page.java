package com.pririrex.notepad.models;

/**
 * One row of the pages table: its id, name, creation time and view type.
 */
public class Page {

    private int id;
    private final String name;
    private final String time;
    private final int viewType;

    public Page(String name, String time, int viewType) {
        this.name = name;
        this.time = time;
        this.viewType = viewType;
    }

    public Page(int id, String name, String time, int viewType) {
        this(name, time, viewType);
        this.id = id;
    }

    public int getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public int getViewType() {
        return viewType;
    }
}
