/*
 * Holds one examination's details: cover and photo URLs, title, open window, duration, attempt and
 * question counts, scores and a sign flag, behind plain getters and setters. Several values come
 * in two forms, a raw value and a ...Show string: beginOpenTime as a long next to
 * beginOpenTimeShow, and examSecond as an int next to examSecondShow. The class never derives one
 * form from the other, so each must be set separately. Unset ints and longs read as 0 and unset
 * objects as null.
 */
package com.sydaria.shanda.entity;

public class ExaminationDetailEntity {

    private String coverUrl;
    private int id;
    private String coverUrlShow;
    private String title;
    private String beginOpenTimeShow;
    private String endOpenTimeShow;
    private String examSecondShow;
    private int examNum;
    private int examSecond;
    private int questionNum;
    /**
     * Scores are ints here but Strings in ErrorTopicEntity, so values moved between the two need
     * conversion.
     */
    private int fullScore;
    private int passScore;
    private String photo;
    /**
     * Raw int flag; this class defines none of its values.
     */
    private int examSign;
    private String photoShow;
    /**
     * Held as long, while examSecond is an int. No unit or epoch is fixed here, and begin is never
     * checked against end.
     */
    private long beginOpenTime;
    private long endOpenTime;
    /**
     * Separate from the coverUrl and coverUrlShow strings; nothing here fills one from the others.
     */
    private UrlMapEntity coverUrlShowMap;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getBeginOpenTimeShow() {
        return beginOpenTimeShow;
    }

    public void setBeginOpenTimeShow(String beginOpenTimeShow) {
        this.beginOpenTimeShow = beginOpenTimeShow;
    }

    public String getEndOpenTimeShow() {
        return endOpenTimeShow;
    }

    public void setEndOpenTimeShow(String endOpenTimeShow) {
        this.endOpenTimeShow = endOpenTimeShow;
    }

    public String getExamSecondShow() {
        return examSecondShow;
    }

    public void setExamSecondShow(String examSecondShow) {
        this.examSecondShow = examSecondShow;
    }

    public int getExamNum() {
        return examNum;
    }

    public void setExamNum(int examNum) {
        this.examNum = examNum;
    }

    public int getExamSecond() {
        return examSecond;
    }

    public void setExamSecond(int examSecond) {
        this.examSecond = examSecond;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public int getFullScore() {
        return fullScore;
    }

    public void setFullScore(int fullScore) {
        this.fullScore = fullScore;
    }

    public int getPassScore() {
        return passScore;
    }

    public void setPassScore(int passScore) {
        this.passScore = passScore;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getExamSign() {
        return examSign;
    }

    public void setExamSign(int examSign) {
        this.examSign = examSign;
    }

    public String getPhotoShow() {
        return photoShow;
    }

    public void setPhotoShow(String photoShow) {
        this.photoShow = photoShow;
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

    public UrlMapEntity getCoverUrlShowMap() {
        return coverUrlShowMap;
    }

    public void setCoverUrlShowMap(UrlMapEntity coverUrlShowMap) {
        this.coverUrlShowMap = coverUrlShowMap;
    }

}
