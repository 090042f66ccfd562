/*
 * Adds a select-all edit mode to list screens. After the list controller exists, it binds a
 * SelectedAllView to the controller's adapter. The header then toggles the mode: the right image
 * enters edit mode and swaps itself for a text button, and the text button leaves edit mode and
 * swaps back. refresh also clears the current selection.
 */
package com.sydaria.shanda.base;

import android.os.Bundle;
import android.view.View;

import com.sydaria.shanda.R;
import com.sydaria.shanda.customview.SelectedAllView;

public abstract class RecyclerViewSelectedActivity extends RecyclerViewBaseActivity {
	protected SelectedAllView selectedView;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so the controller exists and getListAdapter can return its
		// adapter.
		initSelectedView();
	}
	private void initSelectedView() {
		selectedView = createSelectedView();
		selectedView.setAdapter(getListAdapter());
		// Needs both rightImg and rightText in the layout; either field being null throws
		// NullPointerException here.
		rightButton.setOnClickListener(clickListener);
		rightTextView.setOnClickListener(clickListener);
	}

	/**
	 * Override this to supply the view another way; it must not return null, because
	 * initSelectedView calls setAdapter on it immediately.
	 */
	protected SelectedAllView createSelectedView() {
		return (SelectedAllView) findViewById(R.id.selectedAllView);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.rightImg:
					rightButton.setVisibility(View.GONE);
					// setRightText makes the text visible again, so the image and the text swap
					// places.
					setRightText("取消");
					selectedView.setEditMode(true);
					break;
				case R.id.rightText:
					rightTextView.setVisibility(View.GONE);
					// setRightImage forces the button visible, which completes the swap back.
					setRightImage(R.drawable.icon_delete);
					selectedView.setEditMode(false);
					break;
			}
		}
	};

	@Override public void refresh() {
		super.refresh();
		// The null check covers refresh calls made before initSelectedView has run.
		if (selectedView != null) {
			selectedView.clearSelection();
		}
	}
}
