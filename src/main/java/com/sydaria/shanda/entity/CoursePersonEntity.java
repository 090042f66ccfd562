/*
 * Holds one course item's attachment URL and UrlMapEntity, its ids, name, view and comment counts,
 * average score, progress and read status behind plain getters and setters, on top of whatever
 * SelectedEntity provides. No field is checked or derived. Ints stay 0 and objects null until set,
 * so callers cannot tell an unset count from a real zero.
 */
package com.sydaria.shanda.entity;

public class CoursePersonEntity extends SelectedEntity{

    private String attachUrl;
    private int id;
    private int tblStudyDataId;
    private String name;
    private int viewNum;
    private int commentNum;
    private int scoreAvg;
    private int progress;
    /**
     * Kept apart from the attachUrl string; nothing here links the two, so each must be set on its
     * own.
     */
    private UrlMapEntity attachUrlMap;
    /**
     * Stored as a raw int; this class defines none of its values.
     */
    private int readStatus;
    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTblStudyDataId() {
        return tblStudyDataId;
    }

    public void setTblStudyDataId(int tblStudyDataId) {
        this.tblStudyDataId = tblStudyDataId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getScoreAvg() {
        return scoreAvg;
    }

    public void setScoreAvg(int scoreAvg) {
        this.scoreAvg = scoreAvg;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public UrlMapEntity getAttachUrlMap() {
        return attachUrlMap;
    }

    public void setAttachUrlMap(UrlMapEntity attachUrlMap) {
        this.attachUrlMap = attachUrlMap;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }


}
