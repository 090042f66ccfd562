/*
 * Builds a list picker that slides up from the bottom of the screen. ActionSheetBuilder collects a
 * title, an optional custom view, cancel flags and SheetItem rows, and create() hands them to the
 * constructor. The constructor inflates the layout, fills it and builds the Dialog right away.
 * setupItems turns each SheetItem into a clickable TextView whose background depends on the row's
 * position and on whether a title is shown. A row click calls that item's listener with the row's
 * 1-based index and then dismisses the sheet. show() only displays the Dialog that is already
 * built, so all content must be on the builder before create().
 */
package com.sydaria.shanda.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sydaria.shanda.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出列表选择框
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;

    private View view;
    private List<SheetItem> items;
    private boolean canceledOnTouchOutside, cancelable;
    private String title;

    /**
     * Read once in the constructor: widthPixels sets the sheet's minimum width, and heightPixels
     * caps the list height in setupItems.
     */
    private DisplayMetrics metrics;

    /**
     * Everything is laid out here, so rows come only from the items present at construction;
     * adding to the list afterwards adds no rows.
     */
    public ActionSheetDialog(Context context, String title, boolean cancelable, boolean canceledOnTouchOutside, View view, List<SheetItem> items) {
        this.context = context;
        this.title = title;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.view = view;
        this.items = items;

        //获取布局
        View currentView = LayoutInflater.from(context).inflate(R.layout.dialog_actionsheet, null);

        //获取屏幕分辨率
        metrics = context.getResources().getDisplayMetrics();
        currentView.setMinimumWidth(metrics.widthPixels);

        //获取布局中的控件
        ScrollView sLayout_content = (ScrollView) currentView.findViewById(R.id.sLayout_content);
        LinearLayout lLayout_content = (LinearLayout) currentView.findViewById(R.id.lLayout_content);
        TextView tv_title = (TextView) currentView.findViewById(R.id.titleTxt);
        TextView tv_cancel = (TextView) currentView.findViewById(R.id.cancelTxt);
        // The cancel row only dismisses. It reads the dialog field at click time, and that field
        // is assigned further down, before show() can run.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //自定义视图的容器
        LinearLayout lLayout_View = (LinearLayout) currentView.findViewById(R.id.dialog_Group);
        //默认隐藏
        lLayout_View.setVisibility(View.GONE);

        // True only for a non-blank title, so a title of spaces counts as none; setupItems uses it
        // to pick row backgrounds.
        boolean isWithTitle = false;
        if (title != null && title.trim().length() > 0) {
            isWithTitle = true;
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }

        if (view != null) {
            lLayout_View.setVisibility(View.VISIBLE);
            lLayout_View.addView(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Rows are built only for a non-empty list. create() always passes a non-null list, so
        // only a direct constructor call can pass null.
        if (items != null && items.size() > 0) {
            setupItems(isWithTitle, lLayout_content, sLayout_content);
        }

        //定义Dialog布局和参数
        dialog = new Dialog(this.context, R.style.ActionDialogStyle);
        dialog.setContentView(currentView);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window dialogWindow = dialog.getWindow();
        // LEFT|BOTTOM gravity with x and y of 0 pins the window to the bottom-left corner;
        // together with the full-screen minimum width this makes it a bottom sheet.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Adds one TextView per SheetItem to lLayout_content in list order. It reads the items and
     * metrics fields, so the constructor must set both before calling it.
     */
    private void setupItems(boolean isWithTitle, LinearLayout lLayout_content, ScrollView sLayout_content) {
        int itemsLength = items.size();
        // ScrollView高度设置
        if (itemsLength >= 7) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content
                    .getLayoutParams();
            params.height = metrics.heightPixels / 2;
            sLayout_content.setLayoutParams(params);
        }
        // 循环添加条目
        for (int i = 1; i <= itemsLength; i++) {
            SheetItem item = items.get(i - 1);
            final String strItem = item.text;
            SheetItemColor color = item.color;
            final OnSheetItemClickListener listener = item.listener;

            TextView textView = new TextView(context);
            textView.setText(strItem);
            textView.setTextSize(18);
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER);

            // 背景图片
            if (itemsLength == 1) {
                if (isWithTitle) {
                    textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                } else {
                    textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
                }

            } else {
                if (isWithTitle) {
                    if (i >= 1 && i < itemsLength) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }

                } else {
                    if (i == 1) {
                        textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
                    } else if (i < itemsLength) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                }
            }

            // 字体颜色
            if (color == null) {
                textView.setTextColor(Color.parseColor(SheetItemColor.Blue.getName()));
            } else {
                textView.setTextColor(Color.parseColor(color.getName()));
            }

            // 高度
            float scale = context.getResources().getDisplayMetrics().density;
            int height = (int) (45 * scale + 0.5f);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, height));

            // 点击事件
            final int position = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                    dialog.dismiss();
                }
            });
            lLayout_content.addView(textView);
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * 弹出列表条目颜色可选枚举Blue or Red
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private String name;

        private SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 条目点击接口
     */
    public interface OnSheetItemClickListener {
        /**
         * which is the 1-based position of the clicked row, in the order the items were added.
         */
        void onItemClick(int which);
    }

    /**
     * 单个弹出列表项
     */
    public static class SheetItem {
        String text;
        SheetItemColor color;
        OnSheetItemClickListener listener;

        public SheetItem(String text, SheetItemColor color,
                         OnSheetItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }

    /**
     * Both cancel flags default to false. Unless they are set, the sheet closes only through its
     * cancel row or an item click, and back press and outside touch do nothing.
     */
    public static class ActionSheetBuilder {
        private Context context;
        private View view;
        private String title;
        private List<SheetItem> items;
        private boolean canceledOnTouchOutside, cancelable;

        public ActionSheetBuilder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.context = context;
        }

        public ActionSheetBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ActionSheetBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ActionSheetBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public ActionSheetBuilder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Creates the list on first use. The order items are added in fixes each row's position
         * and the index it reports.
         */
        public ActionSheetBuilder addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
            if (items == null) items = new ArrayList<>();
            items.add(new SheetItem(text, color, listener));
            return this;
        }

        public ActionSheetDialog create() {
            // Guarantees a non-null list; the builder's own list is passed on, not copied.
            if (items == null) items = new ArrayList<>();
            return new ActionSheetDialog(context, title, cancelable, canceledOnTouchOutside, view, items);
        }
    }
}
