/*
 * A plain data holder for one comment on a course. It holds the comment id, the author's name, the
 * text, display strings for time and photo, and up and down vote counts. Apart from getters and
 * setters, the two add methods raise a count by one.
 */
package com.sydaria.shanda.entity;

/**
 * A comment on a course, with its author, time and vote counts.
 */
public class CommentEntity {

    private int id;
    private String trueName;
    private String content;
    private String createTimeShow;
    private String photoShow;
    private int goodNum;
    private int badNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTimeShow() {
        return createTimeShow;
    }

    public void setCreateTimeShow(String createTimeShow) {
        this.createTimeShow = createTimeShow;
    }

    public String getPhotoShow() {
        return photoShow;
    }

    public void setPhotoShow(String photoShow) {
        this.photoShow = photoShow;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public int getBadNum() {
        return badNum;
    }

    public void setBadNum(int badNum) {
        this.badNum = badNum;
    }

    /**
     * Only this object's counter changes; nothing is sent anywhere. addBadNum below does the same
     * for badNum.
     */
    public void addGoodNum() {
        goodNum++;
    }

    public void addBadNum() {
        badNum++;
    }
}
