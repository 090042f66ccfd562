/*
 * Gives every SelectionCallback method an empty body, for places that require a callback but need
 * no reaction; it behaves the same as DefaultSelectionCallback.
 */
package com.sydaria.shanda.ui.listener;

/**
 * No-op implementation of the {@link SelectionCallback} interface
 */
public class NoOpSelectionCallback implements SelectionCallback {

    @Override
    public void onSelected(int position) {

    }

    @Override
    public void onRangeSelected(int start, int end) {

    }

    @Override
    public void onObjectSelected(int position, Object object) {

    }

    @Override
    public void onLabelSelected(int position, String text) {

    }

}
