package com.pririrex.notepad.models;

/**
 * One row of the notes table: the text or file path, the creation time that keys the row, the
 * indicator, the view type and the page the note belongs to.
 */
public class Note {

    private String note;
    private String time;
    private int indicator;
    private int viewType;
    private int pageNumber;

    public Note() {
    }

    public Note(String note, String time, int indicator, int viewType) {
        this.note = note;
        this.time = time;
        this.indicator = indicator;
        this.viewType = viewType;
    }

    public Note(String note, String time, int indicator, int viewType, int pageNumber) {
        this(note, time, indicator, viewType);
        this.pageNumber = pageNumber;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIndicator() {
        return indicator;
    }

    public void setIndicator(int indicator) {
        this.indicator = indicator;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getPageNumber() {
        return pageNumber;
    }
}
