/*
 * A plain data holder for the user's profile in the settings. Name, sex, mobile phone, email, job
 * number and department name are all kept as strings.
 */
package com.sydaria.shanda.entity;

/**
 * The user's personal data shown in the settings; sex "1" is male.
 */
public class PersonalEntity {

    private String trueName;
    /**
     * Sex is text, not a number, so test it as "1".equals(getSex()). A null value is not treated
     * as male.
     */
    private String sex;
    private String mobilephone;
    private String email;
    private String jobNum;
    private String departmentName;

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJobNum() {
        return jobNum;
    }

    public void setJobNum(String jobNum) {
        this.jobNum = jobNum;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
}
