/*
 * A plain data holder for one exam in the user's list. It holds the id, the title, a cover display
 * string, the read flag, and the open window as two long values.
 */
package com.sydaria.shanda.entity;

/**
 * An exam in the user's exam list; readStatus 0 is unread.
 */
public class ExaminationEntity {

    private int id;
    private String title;
    private String coverUrlShow;
    /**
     * Defaults to 0, so an exam whose status was never set counts as unread.
     */
    private int readStatus;
    /**
     * Begin and end are raw longs, and this class does not check that begin comes before end.
     */
    private long beginOpenTime;
    private long endOpenTime;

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

    public String getCoverUrlShow() {
        return coverUrlShow;
    }

    public void setCoverUrlShow(String coverUrlShow) {
        this.coverUrlShow = coverUrlShow;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public long getBeginOpenTime() {
        return beginOpenTime;
    }

    public void setBeginOpenTime(long beginOpenTime) {
        this.beginOpenTime = beginOpenTime;
    }

    public long getEndOpenTime() {
        return endOpenTime;
    }

    public void setEndOpenTime(long endOpenTime) {
        this.endOpenTime = endOpenTime;
    }
}
