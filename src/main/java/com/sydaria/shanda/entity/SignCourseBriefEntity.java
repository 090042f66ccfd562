/*
 * Carries a brief course record, including its sign-in window, place, teacher, sign time and
 * hospital name, and can be passed between Android components as a Parcelable. writeToParcel
 * writes all 21 fields as strings or longs in a fixed order, and the protected Parcel constructor
 * reads them back in exactly that order; CREATOR is the entry point the platform uses to rebuild
 * instances and arrays. Apart from that round trip, the getters and setters store and return
 * values unchanged.
 */
package com.sydaria.shanda.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SignCourseBriefEntity implements Parcelable {

    private String certificateType;
    private String contacts;
    private String contactsPhone;
    private String courseDesc;
    private long courseEnd;
    private String courseEndShow;
    private String courseName;
    private long courseStart;
    private String courseStartShow;
    private String holdPlace;
    private long iD;
    private long signEnd;
    private String signEndShow;
    private long signStart;
    private String signStartShow;
    private String signType;
    private String teacher;
    private long signTime;
    private String signTimeShow;

    /**
     * Fields declared here, like all the others, must be written in writeToParcel and read in the
     * Parcel constructor at the same position; a field left out of either method is silently lost
     * in transit.
     */
    private String courseHospitalName;
    private String signAddress;
    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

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

    public String getHoldPlace() {
        return holdPlace;
    }

    public void setHoldPlace(String holdPlace) {
        this.holdPlace = holdPlace;
    }

    /**
     * Returns the iD field even though the matching setter is named setiD; the two names differ,
     * so code looking for a getiD or setId pair will not find one.
     */
    public long getId() {
        return iD;
    }

    public void setiD(long iD) {
        this.iD = iD;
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

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }


    public String getSignTimeShow() {
        return signTimeShow;
    }

    public void setSignTimeShow(String signTimeShow) {
        this.signTimeShow = signTimeShow;
    }


    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public String getCourseHospitalName() {
        return courseHospitalName;
    }

    public void setCourseHospitalName(String courseHospitalName) {
        this.courseHospitalName = courseHospitalName;
    }

    public String getSignAddress() {
        return signAddress;
    }

    public void setSignAddress(String signAddress) {
        this.signAddress = signAddress;
    }

    /**
     * Leaves every long at 0 and every string null; needed because declaring the Parcel
     * constructor removes the implicit default one.
     */
    public SignCourseBriefEntity() {
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.certificateType);
        dest.writeString(this.contacts);
        dest.writeString(this.contactsPhone);
        dest.writeString(this.courseDesc);
        dest.writeLong(this.courseEnd);
        dest.writeString(this.courseEndShow);
        dest.writeString(this.courseName);
        dest.writeLong(this.courseStart);
        dest.writeString(this.courseStartShow);
        dest.writeString(this.holdPlace);
        // Written as a long to match the long iD field; changing the field's type means changing
        // both this call and the matching read.
        dest.writeLong(this.iD);
        dest.writeLong(this.signEnd);
        dest.writeString(this.signEndShow);
        dest.writeLong(this.signStart);
        dest.writeString(this.signStartShow);
        dest.writeString(this.signType);
        dest.writeString(this.teacher);
        dest.writeLong(this.signTime);
        dest.writeString(this.signTimeShow);
        dest.writeString(this.courseHospitalName);
        dest.writeString(this.signAddress);
    }

    /**
     * Only CREATOR calls this; it must mirror writeToParcel line for line, so any change there
     * needs the same change here.
     */
    protected SignCourseBriefEntity(Parcel in) {
        this.certificateType = in.readString();
        this.contacts = in.readString();
        this.contactsPhone = in.readString();
        this.courseDesc = in.readString();
        this.courseEnd = in.readLong();
        this.courseEndShow = in.readString();
        this.courseName = in.readString();
        this.courseStart = in.readLong();
        this.courseStartShow = in.readString();
        this.holdPlace = in.readString();
        // Read between holdPlace and signEnd, the same place iD is written, which keeps the long
        // reads aligned with the long writes.
        this.iD = in.readLong();
        this.signEnd = in.readLong();
        this.signEndShow = in.readString();
        this.signStart = in.readLong();
        this.signStartShow = in.readString();
        this.signType = in.readString();
        this.teacher = in.readString();
        this.signTime = in.readLong();
        this.signTimeShow = in.readString();
        this.courseHospitalName = in.readString();
        this.signAddress = in.readString();
    }

    /**
     * Android looks up a public static final field named CREATOR to rebuild Parcelable objects, so
     * its name and modifiers must stay as they are.
     */
    public static final Creator<SignCourseBriefEntity> CREATOR = new Creator<SignCourseBriefEntity>() {
        @Override
        public SignCourseBriefEntity createFromParcel(Parcel source) {
            return new SignCourseBriefEntity(source);
        }

        @Override
        public SignCourseBriefEntity[] newArray(int size) {
            // Returns an array of the given size filled with nulls; the platform fills the slots
            // itself using createFromParcel.
            return new SignCourseBriefEntity[size];
        }
    };
}
