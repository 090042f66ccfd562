/*
 * Plain mutable holder for one resource record: each field has a getter and setter that store and
 * return it unchanged, except getProgress, which substitutes a default. Nothing here converts
 * between fields, so paired values such as createTime and createTimeShow, or size and sizeShow,
 * are only consistent if whoever fills the object sets both. The attachUrlShowMap field nests a
 * UrlMapEntity, so a fully populated resource is a small two-level object graph.
 */
package com.sydaria.shanda.entity;

public class ResourceEntity {

    private String attachUrl;
    private String attachUrlShow;
    /**
     * Nested holder with mid, mini and src strings; it stays null until setAttachUrlShowMap is
     * called, so callers must check before reading its members.
     */
    private UrlMapEntity attachUrlShowMap;
    private String collectStatus;
    /**
     * A long primitive, so an unset value reads as 0 rather than null, unlike the string fields
     * around it.
     */
    private long createTime;
    /**
     * Set independently of createTime; updating one never updates the other.
     */
    private String createTimeShow;
    private String departmentName;
    private String departmentNo;
    private String detail;
    private String id;
    private String keyword;
    private String name;
    private String pdfName;
    private String pdfNameShow;
    private String progress;
    /**
     * Kept as strings like size and viewNum; this class does no parsing, so any numeric handling
     * and its failure on bad text happens in the caller.
     */
    private String scoreAvg;
    private String size;
    private String sizeShow;
    private String studyDataStatus;
    private String tblExamId;
    private String viewNum;

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public String getAttachUrlShow() {
        return attachUrlShow;
    }

    public void setAttachUrlShow(String attachUrlShow) {
        this.attachUrlShow = attachUrlShow;
    }

    public UrlMapEntity getAttachUrlShowMap() {
        return attachUrlShowMap;
    }

    public void setAttachUrlShowMap(UrlMapEntity attachUrlShowMap) {
        this.attachUrlShowMap = attachUrlShowMap;
    }

    public String getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(String collectStatus) {
        this.collectStatus = collectStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeShow() {
        return createTimeShow;
    }

    public void setCreateTimeShow(String createTimeShow) {
        this.createTimeShow = createTimeShow;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentNo() {
        return departmentNo;
    }

    public void setDepartmentNo(String departmentNo) {
        this.departmentNo = departmentNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPdfName() {
        return pdfName;
    }

    public void setPdfName(String pdfName) {
        this.pdfName = pdfName;
    }

    public String getPdfNameShow() {
        return pdfNameShow;
    }

    public void setPdfNameShow(String pdfNameShow) {
        this.pdfNameShow = pdfNameShow;
    }

    /**
     * Only getter with logic: a null progress comes back as "0", so callers never see null here.
     * An empty string is not null and passes through unchanged. The setter still stores null as
     * given, so the field itself can hold null even though the getter hides it.
     */
    public String getProgress() {
        return progress == null ? "0": progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getScoreAvg() {
        return scoreAvg;
    }

    public void setScoreAvg(String scoreAvg) {
        this.scoreAvg = scoreAvg;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSizeShow() {
        return sizeShow;
    }

    public void setSizeShow(String sizeShow) {
        this.sizeShow = sizeShow;
    }

    public String getStudyDataStatus() {
        return studyDataStatus;
    }

    public void setStudyDataStatus(String studyDataStatus) {
        this.studyDataStatus = studyDataStatus;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTblExamId() {
        return tblExamId;
    }

    public void setTblExamId(String tblExamId) {
        this.tblExamId = tblExamId;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    /**
     * Declared after the accessors but behaves like the other fields; as an int primitive it reads
     * 0 until setIsScore is called.
     */
    private int isScore;

    public void setIsScore(int isScore) {
        this.isScore = isScore;
    }

    public int getIsScore() {
        return isScore;
    }
}
