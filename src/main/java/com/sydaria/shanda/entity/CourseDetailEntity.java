/*
 * A plain data holder for one search hit: id, name, a display cover string, and comment and view
 * counts.
 */
package com.sydaria.shanda.entity;

/**
 * A course in the search results.
 */
public class CourseDetailEntity {

    /**
     * Unlike CourseBriefEntity, the id here is a string, so comparing ids across the two needs a
     * conversion.
     */
    private String id;
    private String name;
    private String attachUrlShow;
    private String commentNum;
    private String viewNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttachUrlShow() {
        return attachUrlShow;
    }

    public void setAttachUrlShow(String attachUrlShow) {
        this.attachUrlShow = attachUrlShow;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }
}
