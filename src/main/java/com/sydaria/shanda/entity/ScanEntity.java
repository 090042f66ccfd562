/*
 * Serializable data holder for a course entry: contacts, course and sign-in periods, a hospital id
 * and name, and two QR code URLs. Each long time field (courseStart, courseEnd, signStart,
 * signEnd, createDate) has a matching ...Show string, and the two are set separately with no
 * conversion between them. endDate is the one long time field without a ...Show partner. All
 * accessors store and return values unchanged.
 */
package com.sydaria.shanda.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets standard Java object serialization write every field, since none
 * is transient; all fields are primitives or strings, so no nested type needs to be serializable
 * as well.
 */
public class ScanEntity implements Serializable {

    private String contacts;
    private String contactsPhone;
    private String courseDesc;
    private long courseEnd;
    private String courseEndShow;
    /**
     * An int id, separate from courseHospitalName; setting one does not fill in the other.
     */
    private int courseHospital;
    private String courseHospitalName;
    private String courseName;
    private long courseStart;
    private String courseStartShow;
    private long createDate;
    private String createDateShow;
    private long endDate;
    /**
     * Unusually cased name; its accessors follow the same casing as getiD and setiD, and callers
     * must use those exact names.
     */
    private int iD;
    private String qrCodeUrlBig;
    private String qrCodeUrlSmall;
    /**
     * Primitive longs read 0 until set, so an unset sign-in window shows as 0 and 0 rather than
     * null.
     */
    private long signEnd;
    private String signEndShow;
    private long signStart;
    private String signStartShow;
    private String signType;

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public void setCourseDesc(String courseDesc) {
        this.courseDesc = courseDesc;
    }

    public long getCourseEnd() {
        return courseEnd;
    }

    public void setCourseEnd(long courseEnd) {
        this.courseEnd = courseEnd;
    }

    public String getCourseEndShow() {
        return courseEndShow;
    }

    public void setCourseEndShow(String courseEndShow) {
        this.courseEndShow = courseEndShow;
    }

    public int getCourseHospital() {
        return courseHospital;
    }

    public void setCourseHospital(int courseHospital) {
        this.courseHospital = courseHospital;
    }

    public String getCourseHospitalName() {
        return courseHospitalName;
    }

    public void setCourseHospitalName(String courseHospitalName) {
        this.courseHospitalName = courseHospitalName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public long getCourseStart() {
        return courseStart;
    }

    public void setCourseStart(long courseStart) {
        this.courseStart = courseStart;
    }

    public String getCourseStartShow() {
        return courseStartShow;
    }

    public void setCourseStartShow(String courseStartShow) {
        this.courseStartShow = courseStartShow;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getCreateDateShow() {
        return createDateShow;
    }

    public void setCreateDateShow(String createDateShow) {
        this.createDateShow = createDateShow;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    /**
     * The lowercase i after get comes from the field name iD; renaming either side breaks any code
     * that calls these accessors by name.
     */
    public int getiD() {
        return iD;
    }

    public void setiD(int iD) {
        this.iD = iD;
    }

    public String getQrCodeUrlBig() {
        return qrCodeUrlBig;
    }

    public void setQrCodeUrlBig(String qrCodeUrlBig) {
        this.qrCodeUrlBig = qrCodeUrlBig;
    }

    public String getQrCodeUrlSmall() {
        return qrCodeUrlSmall;
    }

    public void setQrCodeUrlSmall(String qrCodeUrlSmall) {
        this.qrCodeUrlSmall = qrCodeUrlSmall;
    }

    public long getSignEnd() {
        return signEnd;
    }

    public void setSignEnd(long signEnd) {
        this.signEnd = signEnd;
    }

    public String getSignEndShow() {
        return signEndShow;
    }

    public void setSignEndShow(String signEndShow) {
        this.signEndShow = signEndShow;
    }

    public long getSignStart() {
        return signStart;
    }

    public void setSignStart(long signStart) {
        this.signStart = signStart;
    }

    public String getSignStartShow() {
        return signStartShow;
    }

    public void setSignStartShow(String signStartShow) {
        this.signStartShow = signStartShow;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
