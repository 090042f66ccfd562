/*
 * Pairs a display name with an optional int id and an arbitrary payload object. The constructors
 * cover the mixes of these three fields, and any field left out stays 0 or null.
 */
package com.sydaria.shanda.entity;

public class DialogEntity {
    private int id;
    private String displayName;
    /**
     * Untyped payload: callers must cast getObj() back to the type they stored.
     */
    private Object obj;

    public DialogEntity() {
    }

    public DialogEntity(String displayName) {
        this.displayName = displayName;
    }

    public DialogEntity(int id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public DialogEntity(String displayName, Object obj) {
        this.displayName = displayName;
        this.obj = obj;
    }

    public DialogEntity(int id, String displayName, Object obj) {
        this.id = id;
        this.displayName = displayName;
        this.obj = obj;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
