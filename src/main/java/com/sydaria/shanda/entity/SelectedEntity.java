/*
 * A selectable list item with one selected flag, false until set.
 */
package com.sydaria.shanda.entity;

/**
 * 可选中的列表项，编辑模式下由SelectedAllView切换选中状态
 */
public class SelectedEntity {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
