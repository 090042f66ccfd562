/*
 * Implements each SelectionCallback method with an empty body, so a subclass overrides only the
 * callback it needs.
 */
package com.sydaria.shanda.ui.listener;

public class DefaultSelectionCallback implements SelectionCallback {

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
