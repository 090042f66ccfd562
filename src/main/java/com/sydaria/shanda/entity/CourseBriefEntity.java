/*
 * A plain data holder for a course card in a home section. It holds the id, the name, the cover as
 * both a raw string and an UrlMapEntity, and comment and view counts. DepartmentEntity lists these
 * cards, and HomeEntity extends this class with a department number.
 */
package com.sydaria.shanda.entity;

/**
 * A course as a home section shows it: cover, name and counts.
 */
public class CourseBriefEntity {

    private int id;
    private String name;
    private String attachUrl;
    private UrlMapEntity attachUrlMap;
    /**
     * The counts are strings, so they are shown as given and must be parsed before any arithmetic.
     */
    private String commentNum;
    private String viewNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public UrlMapEntity getAttachUrlMap() {
        return attachUrlMap;
    }

    public void setAttachUrlMap(UrlMapEntity attachUrlMap) {
        this.attachUrlMap = attachUrlMap;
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
