/*
 * Holds three unread counters, examUnRead, noticeUnRead and sdUnRead, as plain ints with getters
 * and setters; each starts at 0, and nothing here sums or bounds them.
 */
package com.sydaria.shanda.entity;

public class NumberEntity {

    private int examUnRead;
    private int noticeUnRead;
    private int sdUnRead;

    public int getExamUnRead() {
        return examUnRead;
    }

    public void setExamUnRead(int examUnRead) {
        this.examUnRead = examUnRead;
    }

    public int getNoticeUnRead() {
        return noticeUnRead;
    }

    public void setNoticeUnRead(int noticeUnRead) {
        this.noticeUnRead = noticeUnRead;
    }

    public int getSdUnRead() {
        return sdUnRead;
    }

    public void setSdUnRead(int sdUnRead) {
        this.sdUnRead = sdUnRead;
    }
}
