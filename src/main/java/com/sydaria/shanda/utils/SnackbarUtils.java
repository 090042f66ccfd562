/*
 * Helpers that build and show Snackbars on a given view, from either a string or a string resource
 * id, with a long default duration. A further helper recolors a Snackbar's message text.
 */
package com.sydaria.shanda.utils;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.sydaria.shanda.R;

/**
 * Snackbar工具类
 */
public class SnackbarUtils {

    /**
     * 改变Snackbar的文字颜色
     *
     * @param snackbar
     * @param messageColor 文字的颜色
     */
    public static void setSnackbarTextColor(Snackbar snackbar, int messageColor) {

        View snackbarView = snackbar.getView();
        // Finds the message TextView inside the Snackbar's own layout by the support design
        // library's id, because Snackbar has no setter for the message text color.
        TextView tv = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        tv.setTextColor(messageColor);

    }

    /**
     * 自定义Snackbar
     *
     * @param view
     */
    public static void showTestSnackbar(final View view) {

        // Demo Snackbar with white text whose action shows a second, red Snackbar on the same
        // view; the parameter is final so the listener can capture it.
        Snackbar snackbar = Snackbar.make(view, "SnackbarTest",
                Snackbar.LENGTH_LONG).setAction("Action", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Snackbar snackbar1 = Snackbar.make(view, "ActionClick", Snackbar.LENGTH_LONG);
                SnackbarUtils.setSnackbarTextColor(snackbar1, Color.parseColor("#FF0000"));
                snackbar1.show();
            }
        });
        SnackbarUtils.setSnackbarTextColor(snackbar, Color.parseColor("#FFFFFF"));
        snackbar.show();
    }

    /**Snackbar形式的Toast
     *
     * @param view
     * @param text
     */
    public static void showSnackbarText(View view, String text) {
        showSnackbarTextWithDuration(view, text, Snackbar.LENGTH_LONG);
    }

    /**Snackbar形式的Toast
     *
     * @param view
     * @param text
     * @param duration
     */
    public static void showSnackbarTextWithDuration(View view, String text, int duration) {

        // Passing a null listener to setAction leaves the action button hidden in the support
        // Snackbar, so only the text appears.
        Snackbar.make(view, text, duration).setAction("Action", null).show();
    }

    /**Snackbar形式的Toast
     *
     * @param view
     * @param resId
     */
    public static void showSnackbarRes(View view, int resId) {
        showSnackbarResWithDuration(view, resId, Snackbar.LENGTH_LONG);
    }

    /** Snackbar形式的Toast
     *
     * @param view
     * @param resId R.string的id
     * @param duration
     */
    public static void showSnackbarResWithDuration(View view, int resId, int duration) {

        // Works like the text version, but the message is looked up from the string resource
        // resId.
        Snackbar.make(view, resId, duration).setAction("Action", null).show();
    }
}
