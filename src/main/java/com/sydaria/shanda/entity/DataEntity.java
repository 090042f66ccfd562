/*
 * A plain data holder for the whole home-screen answer. It groups the banner image with the
 * department sections and the recommended courses, and has no logic of its own.
 */
package com.sydaria.shanda.entity;

import java.util.List;

/**
 * The home screen's answer: banner image, department sections and the newest courses.
 */
public class DataEntity {

    private String bannerImage;
    /**
     * Each DepartmentEntity carries its own course list, while recommend holds HomeEntity items
     * that also name their department.
     */
    private List<DepartmentEntity> departments;
    private List<HomeEntity> recommend;

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public List<DepartmentEntity> getDepartments() {
        return departments;
    }

    public void setDepartments(List<DepartmentEntity> departments) {
        this.departments = departments;
    }

    public List<HomeEntity> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<HomeEntity> recommend) {
        this.recommend = recommend;
    }
}
