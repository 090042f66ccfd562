package com.sydaria.shanda.entity;

/**
 * An answer whose only content is the root value (e.g. an uploaded file name).
 */
public class RootEntity {

    /**
     * Null until set.
     */
    private String root;

    public String getRoot() {
        return root;
    }

    public void setRoot(String root) {
        this.root = root;
    }
}
