package com.sydaria.shanda.entity;

/**
 * The collect state of a course after a change: 1 collected, 0 not.
 */
public class CollectionEntity {

    /**
     * Defaults to 0, so an unset state reads as not collected.
     */
    private int collectStatus;

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }
}
