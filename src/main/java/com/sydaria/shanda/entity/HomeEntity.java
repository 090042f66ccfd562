package com.sydaria.shanda.entity;

/**
 * A recommended (newest) course on the home screen, with its department.
 */
public class HomeEntity extends CourseBriefEntity {

    /**
     * The same type as DepartmentEntity.departmentNo, so the two can be matched.
     */
    private String departmentNo;

    public String getDepartmentNo() {
        return departmentNo;
    }

    public void setDepartmentNo(String departmentNo) {
        this.departmentNo = departmentNo;
    }
}
