/*
 * Fragment counterpart of BaseActivity, with the same header setters and loading dialog. Its view
 * is produced by the injector in onCreateView. onViewCreated injects into the existing view only
 * if this class's onCreateView did not run, then binds the header views from the fragment's own
 * root and creates the dialog. Because the lookups use the fragment's view, a header that lives in
 * the host activity's layout is not found.
 */
package com.sydaria.shanda.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raltedor.ioc.ViewInjector;
import com.raltedor.utils.SharedPrefs;
import com.sydaria.shanda.R;
import com.sydaria.shanda.customview.LoadingDialog;
import com.sydaria.shanda.utils.AppHelper;

public class BaseFragment extends Fragment {
	protected AppHelper appUtils = AppHelper.getInstance();

	protected TextView titleView;
	protected ImageButton leftButton;
	protected ImageButton rightButton;
	protected TextView rightTextView;
	protected TextView rightNumberView;

	protected LoadingDialog loadingDialog;
	/**
	 * Set when this class's onCreateView runs and never reset; it stays false only if a subclass
	 * replaces onCreateView without calling super.
	 */
	private boolean isViewCreated = false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		isViewCreated = true;
		// Whatever the injector returns becomes the fragment's root view.
		return ViewInjector.getInstance().inject(this, inflater, container);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Covers subclasses that inflate their own view: the injector then binds into the existing
		// view instead.
		if(!isViewCreated) {
			ViewInjector.getInstance().inject(this, getView());
		}

		// Searches only the view passed in, so each field is null when the fragment's own layout
		// lacks that id.
		leftButton = (ImageButton) view.findViewById(R.id.leftImg);
		titleView = (TextView) view.findViewById(R.id.titleApp);
		rightButton = (ImageButton) view.findViewById(R.id.rightImg);
		rightTextView = (TextView) view.findViewById(R.id.rightText);
		rightNumberView = (TextView) view.findViewById(R.id.rightNumberTv);

		// Rebuilt on each view creation and tied to the host activity; it is null before
		// onViewCreated, so showLoading would throw NullPointerException.
		loadingDialog = new LoadingDialog(getActivity());
		loadingDialog.setCanceledOnTouchOutside(false);
	}

	protected boolean isLogined() {
		// Uses the host activity as context, so call it only while the fragment is attached; the
		// flag is false when never written.
		return SharedPrefs.getBooleanOr(getActivity(), "isLogined", false);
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

	protected void setRightNumber(int number) {
		if (rightNumberView != null) {
			// Int variant: 0 hides the badge, 5 shows "5", and -1 stays visible as "-1".
			rightNumberView.setVisibility(number==0?View.GONE:View.VISIBLE);
			rightNumberView.setText(number+"");
		}
	}

	public void showLoading() {
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void hideLoading() {
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}
