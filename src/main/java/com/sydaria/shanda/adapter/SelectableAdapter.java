/*
 * Extends the click-handling list adapter for entities that carry a selected state, adding an
 * edit-mode flag. The flag starts false, is only stored here and is read through getEditable.
 */
package com.sydaria.shanda.adapter;

import android.support.v7.widget.RecyclerView;

import com.sydaria.shanda.entity.SelectedEntity;

import java.util.List;

public abstract class SelectableAdapter<E extends SelectedEntity, H extends RecyclerView.ViewHolder> extends
        ClickableAdapter<E, H> {
    /**
     * 是否可编辑
     */
    private boolean editable;

    public SelectableAdapter(OnItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    public SelectableAdapter(List<E> list, OnItemClickListener itemClickListener) {
        super(list, itemClickListener);
    }

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
