/*
 * Holds three image URL strings, mid, mini and src, with plain accessors; ResourceEntity and
 * UserBodyEntity each nest one.
 */
package com.sydaria.shanda.entity;

public class UrlMapEntity {

    private String mid;
    private String mini;
    private String src;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMini() {
        return mini;
    }

    public void setMini(String mini) {
        this.mini = mini;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

}
