/*
 * Holds one exam paper entry: its id, cover URLs, title, scores, start and finish times and
 * status, each a String behind a getter and setter, plus a UrlMapEntity for the cover. Nothing is
 * parsed or checked, so scores and times stay text.
 */
package com.sydaria.shanda.entity;

public class ErrorTopicEntity {

    /**
     * A String here, while ExaminationDetailEntity holds its id as an int, so matching the two
     * needs a conversion.
     */
    private String tblExamPaperId;
    private String coverUrl;
    private String coverUrlShow;
    private String title;
    /**
     * Scores are strings, so comparing examScore with passScore needs a numeric parse first; in
     * string order "9" comes after "10".
     */
    private String examScore;
    private String fullScore;
    private String passScore;
    private String beginExamTimeShow;
    private String finishTimeShow;
    /**
     * Paired with examStatusShow. Nothing keeps the raw status and its display text in step, so
     * setting one leaves the other unchanged.
     */
    private String examStatus;
    private String examStatusShow;
    private UrlMapEntity coverUrlShowMap;

    public String getTblExamPaperId() {
        return tblExamPaperId;
    }

    public void setTblExamPaperId(String tblExamPaperId) {
        this.tblExamPaperId = tblExamPaperId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverUrlShow() {
        return coverUrlShow;
    }

    public void setCoverUrlShow(String coverUrlShow) {
        this.coverUrlShow = coverUrlShow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExamScore() {
        return examScore;
    }

    public void setExamScore(String examScore) {
        this.examScore = examScore;
    }

    public String getFullScore() {
        return fullScore;
    }

    public void setFullScore(String fullScore) {
        this.fullScore = fullScore;
    }

    public String getPassScore() {
        return passScore;
    }

    public void setPassScore(String passScore) {
        this.passScore = passScore;
    }

    public String getBeginExamTimeShow() {
        return beginExamTimeShow;
    }

    public void setBeginExamTimeShow(String beginExamTimeShow) {
        this.beginExamTimeShow = beginExamTimeShow;
    }

    public String getFinishTimeShow() {
        return finishTimeShow;
    }

    public void setFinishTimeShow(String finishTimeShow) {
        this.finishTimeShow = finishTimeShow;
    }

    public String getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(String examStatus) {
        this.examStatus = examStatus;
    }

    public String getExamStatusShow() {
        return examStatusShow;
    }

    public void setExamStatusShow(String examStatusShow) {
        this.examStatusShow = examStatusShow;
    }

    public UrlMapEntity getCoverUrlShowMap() {
        return coverUrlShowMap;
    }

    public void setCoverUrlShowMap(UrlMapEntity coverUrlShowMap) {
        this.coverUrlShowMap = coverUrlShowMap;
    }
}
