package com.sydaria.shanda.ui.listener;

/**
 * Selection results from lists and dialogs. Each caller invokes only the method that matches its
 * kind of selection, and the others may stay empty.
 */
public interface SelectionCallback {

    /**
     * Callback with a single index
     *
     * @param position The index of the selected item
     */
    void onSelected(int position);

    /**
     * Callback with two integer values
     *
     * @param start The first value
     * @param end   The second value
     */
    void onRangeSelected(int start, int end);

    /**
     * Callback for when an object is selected
     *
     * @param position The index of the selected item
     * @param object   The selected object
     */
    void onObjectSelected(int position, Object object);

    /**
     * Callback for when a array item is selected
     *
     * @param position The index of the selected item
     * @param text     The text of the selected item
     */
    void onLabelSelected(int position, String text);

}
