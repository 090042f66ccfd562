/*
 * Builds a centered dialog with an optional title, message, text input or custom view, plus cancel
 * and confirm buttons. CustomDialogBuilder collects the settings, and create() passes them to the
 * constructor, which inflates the layout, shows or hides each part and wires the buttons; show()
 * then displays it. The content area follows an order of precedence: a custom view hides both
 * message and input, and input hides the message. Each button calls its listener, if any, and then
 * dismisses.
 */
package com.sydaria.shanda.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sydaria.shanda.R;

/**
 * 自定义弹出框
 */
public class CustomDialog {
    private Context context;
    private String title, message;

    private Dialog dialog;
    /**
     * Kept as a field so the confirm click can hand this EditText to the confirm listener.
     */
    private EditText inputView;

    private View view;
    private boolean canceledOnTouchOutside, cancelable;

    /**
     * Null or empty texts keep the layout's defaults, and an inputType of 0 or less keeps the
     * EditText's own type.
     */
    public CustomDialog(Context context, String title, String message, String cancelText, String confirmText, View view, boolean cancelable, boolean canceledOnTouchOutside, boolean hideCancel, boolean showInput, int inputType, String hint, final View.OnClickListener cancelListener, final View.OnClickListener confirmListener) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.view = view;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;

        //获取自定义Dialog页面布局及其控件
        View currentView = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
        TextView titleTxt = (TextView) currentView.findViewById(R.id.titleTxt);
        TextView contentTxt = (TextView) currentView.findViewById(R.id.contentTxt);
        inputView = (EditText) currentView.findViewById(R.id.inputView);
        FrameLayout contentLayout = (FrameLayout) currentView.findViewById(R.id.contentLayout);

        TextView cancelTxt = (TextView) currentView.findViewById(R.id.cancelTxt);
        TextView confirmTxt = (TextView) currentView.findViewById(R.id.confirmTxt);

        View titleLine = currentView.findViewById(R.id.titleLine);

        // TextUtils.isEmpty treats null and "" alike; the title divider appears only together with
        // the title.
        if (!TextUtils.isEmpty(title)) {
            titleLine.setVisibility(View.VISIBLE);
            titleTxt.setVisibility(View.VISIBLE);
            titleTxt.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            contentTxt.setVisibility(View.VISIBLE);
            contentTxt.setText(message);
        }
        // Input mode hides the message even when one was set.
        if (showInput) {
            contentTxt.setVisibility(View.GONE);
            inputView.setVisibility(View.VISIBLE);
            if (inputType > 0) inputView.setInputType(inputType);
            if (!TextUtils.isEmpty(hint)) inputView.setHint(hint);
        }
        if (!TextUtils.isEmpty(cancelText))
            cancelTxt.setText(cancelText);
        if (!TextUtils.isEmpty(confirmText))
            confirmTxt.setText(confirmText);

        if (view != null) {
            contentTxt.setVisibility(View.GONE);
            inputView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);

            // A View may have only one parent, so it is detached from any previous one first; this
            // lets the same view be passed to another dialog.
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // The view's own layout params are kept; if it has none, it fills the FrameLayout.
            if (params == null) params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentLayout.addView(view, params);
        }

        //定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionDialogStyle);
        dialog.setContentView(currentView);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window dialogWindow = dialog.getWindow();//获得dialog的window窗口
        dialogWindow.setGravity(Gravity.CENTER);//设置dialog在屏幕中间位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获得窗口属性
        lp.x = 0;//设置x坐标
        lp.y = 0;//设置y坐标
        dialogWindow.setAttributes(lp);

        // With hideCancel the cancel button gets no click listener, so the dialog closes through
        // confirm, or through back and outside touch if those are enabled.
        if (hideCancel) cancelTxt.setVisibility(View.GONE);
        else {
            cancelTxt.setVisibility(View.VISIBLE);
            cancelTxt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The cancel listener receives the button view, and the dismissal happens even
                    // when there is no listener.
                    if (cancelListener != null) cancelListener.onClick(v);
                    dialog.dismiss();
                }
            });
        }

        confirmTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm listener receives the EditText, not the button, so callers can read
                // its text; it is passed even when the input is hidden.
                if (confirmListener != null) confirmListener.onClick(inputView);
                dialog.dismiss();
            }
        });

    }

    public void show() {
        dialog.show();
    }

    /**
     * Flags default to false and inputType to 0, so without these setters the dialog ignores back
     * and outside touch and shows no input.
     */
    public static class CustomDialogBuilder {
        private Context context;
        private View contentView;
        private String title, message, cancelText, confirmText, hint;
        private boolean canceledOnTouchOutside, cancelable;
        private boolean hideCancel, showInput;
        private int inputType;
        private View.OnClickListener cancelListener, confirmListener;

        public CustomDialogBuilder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.context = context;
        }

        public CustomDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CustomDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CustomDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public CustomDialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public CustomDialogBuilder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public CustomDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CustomDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public CustomDialogBuilder setHideCancel(boolean hideCancel) {
            this.hideCancel = hideCancel;
            return this;
        }

        public CustomDialogBuilder setShowInput(boolean showInput) {
            this.showInput = showInput;
            return this;
        }

        public CustomDialogBuilder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public CustomDialogBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public CustomDialogBuilder setCancelListener(View.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public CustomDialogBuilder setConfirmListener(View.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * Each call builds a new CustomDialog, with its own Dialog, from the current settings.
         */
        public CustomDialog create() {
            return new CustomDialog(context, title, message, cancelText, confirmText, contentView, cancelable, canceledOnTouchOutside, hideCancel, showInput, inputType, hint, cancelListener, confirmListener);
        }
    }
}
