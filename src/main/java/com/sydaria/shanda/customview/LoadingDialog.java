/*
 * Shows a centered loading dialog built from the progress layout with the load message, sizing its
 * window from a width and height given in density-independent units.
 */
package com.sydaria.shanda.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sydaria.shanda.R;

/**
 * 自定义等待提示dialog类
 * 
 */
public class LoadingDialog extends Dialog {

	private static int DEFAULT_WIDTH = 160, DEFAULT_HEIGHT = 80;

	public LoadingDialog(Context context) {
		this(context, DEFAULT_WIDTH, DEFAULT_HEIGHT);
	}

	public LoadingDialog(Context context, int width, int height) {
		super(context, R.style.DialogTheme);
		setContentView(R.layout.request_progress);
		TextView progressMsg = (TextView) findViewById(R.id.progress_msg);
		progressMsg.setText(context.getResources().getString(R.string.load));
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		float density = getDensity(context);
		// Sizes are scaled by display density, so the default 160 by 80 on a density-2.0 screen
		// gives a 320 by 160 pixel window.
		lp.width = (int) (width * density);
		lp.height = (int) (height * density);
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
	}

	public float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

}
