/*
 * A plain data holder for one home section, pairing a department number and name with the courses
 * shown under it.
 */
package com.sydaria.shanda.entity;

import java.util.List;

/**
 * A home section: a department and its courses.
 */
public class DepartmentEntity {

    private String departmentNo;
    private String departmentName;
    /**
     * The section's courses as CourseBriefEntity cards; null until set.
     */
    private List<CourseBriefEntity> value;

    public String getDepartmentNo() {
        return departmentNo;
    }

    public void setDepartmentNo(String departmentNo) {
        this.departmentNo = departmentNo;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public List<CourseBriefEntity> getValue() {
        return value;
    }

    public void setValue(List<CourseBriefEntity> value) {
        this.value = value;
    }
}
