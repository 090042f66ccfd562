/*
 * Holds app version data as plain fields: download URL, file name, an int id, and lastest and min
 * strings, each with an unchanged getter and setter.
 */
package com.sydaria.shanda.entity;

public class VersionEntity {
    private String appDownloadUrl;
    private String appFileName;
    private int id;
    /**
     * lastest and min are kept as raw strings; this class does no parsing or comparison of them.
     */
    private String lastest;
    private String min;

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public String getAppFileName() {
        return appFileName;
    }

    public void setAppFileName(String appFileName) {
        this.appFileName = appFileName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLastest() {
        return lastest;
    }

    public void setLastest(String lastest) {
        this.lastest = lastest;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }
}
