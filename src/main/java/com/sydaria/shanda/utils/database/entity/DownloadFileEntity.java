/*
 * Mutable holder for one downloaded-file row of the local database, extending SelectedEntity. Each
 * field has a plain getter and setter with no checks, so callers fill it field by field and read
 * it back. Nulls and any numeric values are stored exactly as given.
 */
package com.sydaria.shanda.utils.database.entity;

import com.sydaria.shanda.entity.SelectedEntity;

/**
 * 已下载文件（本地数据库的一行）
 */
public class DownloadFileEntity extends SelectedEntity {

    /**
     * A plain int, so an entity whose id has not been set reads 0.
     */
    private int id;
    private String userId;
    private String resourceId;
    private String name;
    private String attachUrlShow;
    private String pdfName;
    private String pdfNameShow;
    /**
     * Defaults to 0, as score does, until a setter runs; nothing here checks or limits the value.
     */
    private int status;
    /**
     * A double defaulting to 0.0; the setter stores any value unchanged, negatives and NaN
     * included.
     */
    private double progress;
    private int score;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
