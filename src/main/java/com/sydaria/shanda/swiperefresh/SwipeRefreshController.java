/*
 * Wraps a SwipeRefreshLayout created through create, after passing it through
 * CheckUtils.checkNotNull. It sets the spinner colours once. It then forwards each pull gesture to
 * an optional RefreshListener that can be set or replaced at any time.
 */
package com.sydaria.shanda.swiperefresh;

import android.support.v4.widget.SwipeRefreshLayout;

import com.sydaria.shanda.R;
import com.sydaria.shanda.utils.CheckUtils;

public class SwipeRefreshController {
	private SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Read at gesture time rather than captured, so a listener set after construction still
	 * receives later pulls.
	 */
	private RefreshListener listener;

	public static SwipeRefreshController create(SwipeRefreshLayout swipeRefreshLayout) {
		return new SwipeRefreshController(swipeRefreshLayout);
	}

	private SwipeRefreshController(SwipeRefreshLayout swipeRefreshLayout) {
		this.swipeRefreshLayout = CheckUtils.checkNotNull(swipeRefreshLayout , "swipeRefresh == null");
		setupRefresh();
	}
	private void setupRefresh() {
		swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Gestures made while no listener is set are dropped, and this class never clears
				// the spinner itself.
				if(listener != null)
					listener.onRefresh();
			}
		});
	}
	public void setListener(RefreshListener listener) {
		this.listener = listener;
	}

	public interface RefreshListener {
		public void onRefresh();
	}
}
