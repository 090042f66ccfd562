/*
 * A plain data holder for a filter option: a numeric type id and its display name.
 */
package com.sydaria.shanda.entity;

/**
 * A course type to filter by.
 */
public class NursesChooseEntity {

    private int id;
    private String typeName;

    /**
     * The empty constructor leaves id at 0 and typeName null; the two-argument one sets both.
     */
    public NursesChooseEntity() {
    }

    public NursesChooseEntity(int id, String typeName) {
        this.id = id;
        this.typeName = typeName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
