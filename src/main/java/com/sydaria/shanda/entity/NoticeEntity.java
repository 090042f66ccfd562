/*
 * A plain data holder for one notice: id, title, a display creation time and the read flag.
 */
package com.sydaria.shanda.entity;

/**
 * A notice in the notice list; readStatus 0 is unread.
 */
public class NoticeEntity {

    private int id;
    private String title;
    private String createTimeShow;
    /**
     * Defaults to 0, so a notice whose read status was never set counts as unread.
     */
    private int readStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTimeShow() {
        return createTimeShow;
    }

    public void setCreateTimeShow(String createTimeShow) {
        this.createTimeShow = createTimeShow;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }
}
