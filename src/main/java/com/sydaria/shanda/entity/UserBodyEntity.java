/*
 * Holds one user's profile data: authorities, hospital id, job number, phone, photo fields,
 * session id, admin flag and names. Each accessor stores or returns its field unchanged, and
 * photoShowMap nests a UrlMapEntity for photo URLs. UserEntity wraps an instance of this class
 * under its user field.
 */
package com.sydaria.shanda.entity;

public class UserBodyEntity {
    /**
     * Stored by reference: the setter keeps the caller's array and the getter hands back that same
     * array, so changing its elements outside this object changes the stored authorities too. It
     * stays null until set.
     */
    private String[] authorities;
    private String hospitalId;
    /**
     * initTime is a long and useAppTime an int, both primitives, so each reads 0 until set; this
     * class records no unit for either.
     */
    private long initTime;
    private String jobNum;
    private String mobilephone;
    private String photo;
    private String photoShow;
    /**
     * Null until set, so callers reading its mid, mini or src must check for null first.
     */
    private UrlMapEntity photoShowMap;
    private String sessionId;
    /**
     * A boolean primitive that defaults to false; following JavaBean naming, its getter is
     * isSuperAdmin rather than getSuperAdmin.
     */
    private boolean superAdmin;
    private String trueName;
    private int useAppTime;
    private String userId;
    private String userName;

    public String[] getAuthorities() {
        return authorities;
    }

    public void setAuthorities(String[] authorities) {
        this.authorities = authorities;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public long getInitTime() {
        return initTime;
    }

    public void setInitTime(long initTime) {
        this.initTime = initTime;
    }

    public String getJobNum() {
        return jobNum;
    }

    public void setJobNum(String jobNum) {
        this.jobNum = jobNum;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhotoShow() {
        return photoShow;
    }

    public void setPhotoShow(String photoShow) {
        this.photoShow = photoShow;
    }

    public UrlMapEntity getPhotoShowMap() {
        return photoShowMap;
    }

    public void setPhotoShowMap(UrlMapEntity photoShowMap) {
        this.photoShowMap = photoShowMap;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isSuperAdmin() {
        return superAdmin;
    }

    public void setSuperAdmin(boolean superAdmin) {
        this.superAdmin = superAdmin;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public int getUseAppTime() {
        return useAppTime;
    }

    public void setUseAppTime(int useAppTime) {
        this.useAppTime = useAppTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


}
