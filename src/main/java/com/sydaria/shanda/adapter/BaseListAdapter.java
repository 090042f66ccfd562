/*
 * Keeps a RecyclerView's rows in a LinkedList and pairs each change to that list with the matching
 * adapter notification, so subclasses only have to inflate and bind rows. Single-item edits send
 * fine-grained insert, remove and change events, while bulk edits (addItems, replaceItems,
 * clearItems) fall back to notifyDataSetChanged. getItemCount and getItem read the same list the
 * mutators change, so any change made around these methods must be followed by a notify call.
 */
package com.sydaria.shanda.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

/**
 * Base adapter
 */
public abstract class BaseListAdapter<E, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    /**
     * A LinkedList lets addFirstItem prepend in constant time, while getItem by index walks the
     * list.
     */
    protected LinkedList<E> items = new LinkedList<>();

    public BaseListAdapter() {
    }
    /**
     * A null list leaves the adapter empty; the elements are added to the adapter's own list, so
     * later changes to the caller's list do not show.
     */
    public BaseListAdapter(List<E> items) {
        if (items != null) this.items.addAll(items);
    }

    /**
     * Add item to last position
     */
    public void addItem(E item) {
        items.add(item);
        // The new item is last, so its index is size minus one after the add; for a list that had
        // 3 items the event is for position 3.
        notifyItemInserted(items.size() - 1);
        notifyItemRangeChanged(items.size() - 1, 1);
    }

    /**
     * Add item to first position
     */
    public void addFirstItem(E item) {
        items.addFirst(item);
        notifyItemInserted(0);
        notifyItemRangeChanged(0, 1);
    }

    public void addItems(List<E> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Remove item from list and notify changed
     */
    public void removeItem(int position) {
        // A position at or past the end is ignored and sends no notification.
        if (items != null && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, 1);
        }
    }

    /**
     * Set item to special position and notify changed
     */
    public void setItem(int position, E item) {
        if (items != null && position < items.size()) {
            items.set(position, item);
            notifyItemRangeChanged(position, 1);
        }
    }

    /**
     * 替换item
     */
    public void replaceItems(List<E> items) {
        this.items.clear();
        // A null argument is swapped for an empty list, so replaceItems(null) has the same effect
        // as clearItems.
        items = items != null ? items : new LinkedList<E>();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, so edits made through it skip the notifications.
     */
    public List<E> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public E getItem(int position) {
        return items == null ? null : items.get(position);
    }

}
