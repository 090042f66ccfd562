/*
 * Fragment version of the list base. It provides the same ListPageHost defaults and PageListener
 * handling, with the controller built in onViewCreated after BaseFragment binds the header. The
 * view getters search getView(), which Android leaves null before onCreateView returns and after
 * the view is destroyed. They therefore work only between those points. Refresh and load-more both
 * end in onRefreshData, and setData, refresh, getPageIndex, getListAdapter and the loading methods
 * all delegate to the controller.
 */
package com.sydaria.shanda.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.sydaria.shanda.R;
import com.sydaria.shanda.adapter.BaseListAdapter;
import com.sydaria.shanda.recycler.ListController;
import com.sydaria.shanda.recycler.ListControllerFactory;
import com.sydaria.shanda.recycler.ListPageHost;

import java.util.List;

public abstract class RecyclerViewBaseFragment extends BaseFragment implements ListPageHost, ListController.PageListener {

	private ListController listController;

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Comes after super, so the fragment's view and header fields exist when the controller
		// queries the host getters.
		listController = ListControllerFactory.create(this, this);
	}

	/**
	 * The list's adapter; screens override this or getAdapter(). The controller asks once.
	 */
	public BaseListAdapter createAdapter() {
		return null;
	}

	@Override
	public BaseListAdapter getAdapter() {
		return createAdapter();
	}

	@Override
	public SwipeRefreshLayout getRefreshLayout() {
		return (SwipeRefreshLayout) getView().findViewById(R.id.swipeRefreshLayout);
	}

	@Override
	public RecyclerView getRecyclerView() {
		return (RecyclerView) getView().findViewById(R.id.recyclerView);
	}

	@Override
	public LinearLayoutManager getLayoutManager() {
		// Uses the host activity as context, so it needs the fragment to be attached.
		return new LinearLayoutManager(getActivity());
	}

	@Override
	public RecyclerView.ItemDecoration getItemDecoration() {
		return null;
	}

	@Override
	public View getEmptyView() {
		return getView().findViewById(R.id.emptyView);
	}

	@Override
	public int getStartPage() {
		return 1;
	}

	@Override
	public boolean isLoadMoreEnabled() {
		return true;
	}

	public void setData(List data) {
		// There is no null check here, so this must be called only after onViewCreated.
		listController.setData(data);
	}

	/**
	 * Empty by default; subclasses load the page given by getPageIndex here.
	 */
	protected void onRefreshData() {

	}

	@Override
	public void onRefresh() {
		onRefreshData();
	}

	@Override
	public void onLoadMore() {
		// Pull-to-refresh and loading the next page both call onRefreshData.
		onRefreshData();
	}

	@Override
	public void onNoMoreData() {
		// Uses getActivity() as the Toast context, so it needs the fragment to be attached.
		Toast.makeText(getActivity(), R.string.nomore_data, Toast.LENGTH_SHORT).show();
	}

	public void refresh() {
		listController.resetPaging();
	}

	public int getPageIndex() {
		return listController.getCurrentPage();
	}

	public BaseListAdapter getListAdapter() {
		return listController.getAdapter();
	}

	@Override
	public void showLoading() {
		// Replaces the dialog from BaseFragment with the controller's refresh indicator.
		listController.showRefreshing();
	}

	@Override
	public void hideLoading() {
		listController.hideRefreshing();
	}
}
