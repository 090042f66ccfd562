/*
 * Base screen that gives every activity a shared title bar and loading dialog. In onCreate it runs
 * the view injector, creates a loading dialog that taps outside cannot dismiss, and then looks up
 * the optional header views by fixed ids. Every header setter checks its view for null, so layouts
 * without a header still work. The left button calls goBack, and onDestroy cancels Picasso
 * requests tagged with this activity.
 */
package com.sydaria.shanda.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raltedor.ioc.ViewInjector;
import com.raltedor.utils.SharedPrefs;
import com.sydaria.shanda.R;
import com.sydaria.shanda.customview.LoadingDialog;
import com.sydaria.shanda.utils.AppHelper;
import com.squareup.picasso.Picasso;

public class BaseActivity extends AppCompatActivity {
	protected AppHelper appUtils = AppHelper.getInstance();
	protected TextView titleView;
	protected ImageButton leftButton;
	protected ImageButton rightButton;
	protected TextView rightTextView;
	protected TextView rightNumberView;

	/**
	 * Created in onCreate, so showLoading and hideLoading throw NullPointerException if called
	 * before it.
	 */
	protected LoadingDialog loadingDialog;

	/**
	 * Same object as this, assigned in onCreate and null before it runs.
	 */
	protected Context context;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the header lookups below; findViewById returns null for any id missing from
		// the hierarchy at that point, leaving that field null.
		ViewInjector.getInstance().inject(this);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		context = this;
		leftButton = (ImageButton) findViewById(R.id.leftImg);
		titleView = (TextView) findViewById(R.id.titleApp);
		rightButton = (ImageButton) findViewById(R.id.rightImg);
		rightTextView = (TextView) findViewById(R.id.rightText);
		rightNumberView = (TextView) findViewById(R.id.rightNumberTv);

		// Must follow the leftButton lookup, or the null check inside would skip wiring the click.
		initLeftClick();
	}

	protected void initLeftClick() {
		if (leftButton != null) {
			leftButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goBack();
				}
			});
		}
	}

	/**
	 * Only the header's left button reaches this here; the system back key does not, because this
	 * class does not override onBackPressed.
	 */
	protected void goBack() {
		finish();
	}

	protected boolean isLogined() {
		// Reads the stored "isLogined" flag, which is false when it was never written.
		return SharedPrefs.getBooleanOr(this, "isLogined", false);
	}

	protected void setLeftVisible(boolean isVisible) {
		if (leftButton != null) {
			if (isVisible) {
				leftButton.setVisibility(View.VISIBLE);
			} else {
				leftButton.setVisibility(View.GONE);
			}
		}
	}

	protected void setLeftImage(int resId) {
		if (leftButton != null) {
			leftButton.setImageResource(resId);
		}
	}

	protected void setTitleRes(int resId) {
		if (titleView != null) {
			titleView.setText(resId);
		}
	}

	protected void setTitleText(String text) {
		if (titleView != null) {
			titleView.setText(text);
		}
	}

	protected void setRightVisible(boolean isVisible) {
		if (rightButton != null) {
			if (isVisible) {
				rightButton.setVisibility(View.VISIBLE);
			} else {
				rightButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Unlike setRightVisible, this also forces the button visible, so setting an image always
	 * shows it.
	 */
	protected void setRightImage(int resId) {
		if (rightButton != null) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setImageResource(resId);
		}
	}

	protected void setRightTextVisible(boolean isVisible) {
		if (rightTextView != null) {
			if (isVisible) {
				rightTextView.setVisibility(View.VISIBLE);
			} else {
				rightTextView.setVisibility(View.GONE);
			}
		}
	}

	protected void setRightTextRes(int resId) {
		if (rightTextView != null) {
			rightTextView.setVisibility(View.VISIBLE);
			rightTextView.setText(resId);
		}
	}

	protected void setRightText(String text) {
		if (rightTextView != null) {
			rightTextView.setVisibility(View.VISIBLE);
			rightTextView.setText(text);
		}
	}

	protected void setRightNumber(String number) {
		if (rightNumberView != null) {
			// Only the exact string "0" hides the badge: "0" hides it, while "3", "00" or "" stay
			// visible.
			rightNumberView.setVisibility("0".equals(number)?View.GONE:View.VISIBLE);
			rightNumberView.setText(number);
		}
	}

	public void showLoading() {
		// The isShowing checks make repeated show or hide calls harmless.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void hideLoading() {
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels pending Picasso loads tagged with this activity before teardown, so results are
		// not delivered to a destroyed screen.
		Picasso.with(this).cancelTag(this);
		super.onDestroy();
	}
}
