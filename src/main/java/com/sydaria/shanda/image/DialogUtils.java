/*
 * Static helpers that build dialogs and report the user's choice through a SelectionCallback. The
 * message dialog and the custom-view dialog share one private builder call and report a confirm as
 * onSelected(code). The input dialog reports onLabelSelected(code, text), and the bottom sheet
 * reports onLabelSelected(index, item text). Every dialog here is cancelable, and the callback
 * runs only on a confirm or an item click.
 */
package com.sydaria.shanda.image;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.sydaria.shanda.customview.dialog.ActionSheetDialog;
import com.sydaria.shanda.customview.dialog.CustomDialog;
import com.sydaria.shanda.ui.listener.SelectionCallback;

/**
 * 弹出框工具类
 */
public class DialogUtils {

    /**
     * 提示框，确定时回调onSelected(code)
     */
    public static void showDialogWithButton(Context context, String message, int code, SelectionCallback callback) {
        // Title, view and both button texts are passed as null, so the builder's own handling
        // decides those parts.
        showViewDialog(context, null, message, null, null, null, code, callback);
    }

    /**
     * 自定义内容的弹出框，确定时回调onSelected(code)
     */
    public static void showViewDialog(Context context, String title, View view, String cancelText, String confirmText, int code, SelectionCallback callback) {
        showViewDialog(context, title, null, view, cancelText, confirmText, code, callback);
    }

    /**
     * Both public overloads use this method. code and callback are final so the click listener can
     * capture them.
     */
    private static void showViewDialog(Context context, String title, String message, View view, String cancelText, String confirmText, final int code, final SelectionCallback callback) {
        new CustomDialog.CustomDialogBuilder(context).setTitle(title).setMessage(message).setContentView(view)
                .setCancelText(cancelText).setConfirmText(confirmText).setCancelable(true)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // callback must be non-null, or the confirm click throws.
                        callback.onSelected(code);
                    }
                }).create().show();
    }

    /**
     * 输入框，确定时回调onLabelSelected(code, 输入的文字)
     */
    public static void showInputDialog(Context context, int inputType, String title, final int code, final SelectionCallback callback) {
        new CustomDialog.CustomDialogBuilder(context).setTitle(title).setShowInput(true).setInputType(inputType)
                .setCancelable(true)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View input) {
                        // The listener's view is cast to EditText and its text is read, so the
                        // builder must pass the input field to this listener.
                        callback.onLabelSelected(code, ((EditText) input).getText().toString());
                    }
                }).create().show();
    }

    /**
     * 底部列表选择框，点击条目回调onLabelSelected(条目下标, 条目文字)
     */
    public static void showStringListSheet(Activity activity, String title, final String[] items, int code, final SelectionCallback callback) {
        ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder(activity)
                .setTitle(title).setCancelable(true).setCanceledOnTouchOutside(true);
        // One sheet row is added per array entry, in array order.
        for (String item : items) {
            builder.addSheetItem(item, null, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    // which is taken as one-based: a click with which 1 reports index 0 and
                    // items[0]. The code argument is not passed on.
                    callback.onLabelSelected(which - 1, items[which - 1]);
                }
            });
        }
        builder.create().show();
    }
}
