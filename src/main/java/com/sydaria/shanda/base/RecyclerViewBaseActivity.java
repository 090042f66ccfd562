/*
 * Abstract base for list screens. It acts as the ListPageHost that feeds a ListController with
 * views found by fixed ids, a new LinearLayoutManager, start page 1 and load-more on, and it
 * receives that controller's paging events. The controller is built in onCreate after
 * BaseActivity's setup. Both refresh and load-more call onRefreshData, where a subclass can read
 * getPageIndex and pass results to setData. showLoading and hideLoading drive the controller's
 * refresh indicator instead of the dialog.
 */
package com.sydaria.shanda.base;

import android.os.Bundle;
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

public abstract class RecyclerViewBaseActivity extends BaseActivity implements ListPageHost, ListController.PageListener {

    /**
     * Null until onCreate; every method except setData dereferences it directly.
     */
    private ListController listController;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate, so the host getters' view lookups run after BaseActivity's
        // setup.
        listController = ListControllerFactory.create(this, this);
    }

    /**
     * The list's adapter; screens override this or getAdapter(). The controller asks once.
     */
    public BaseListAdapter createAdapter() {
        return null;
    }

    @Override public BaseListAdapter getAdapter() {
        // Returns whatever createAdapter returns on each call, which is null unless a subclass
        // overrides one of the two methods.
        return createAdapter();
    }

    @Override public SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    }

    @Override public RecyclerView getRecyclerView() {
        return (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override public LinearLayoutManager getLayoutManager() {
        // Builds a new manager on every call, so two calls give two distinct instances.
        return new LinearLayoutManager(this);
    }

    @Override public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override public View getEmptyView() {
        return findViewById(R.id.emptyView);
    }

    @Override public int getStartPage() {
        return 1;
    }

    @Override public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * The null check makes calls made before onCreate do nothing.
     */
    public void setData(List data) {
        if (listController != null) {
            listController.setData(data);
        }
    }

    /**
     * Empty by default, so a screen that does not override it fetches nothing on refresh or
     * load-more.
     */
    protected void onRefreshData() {

    }

    @Override public void onRefresh() {
        // Pull-to-refresh and loading the next page both call onRefreshData.
        onRefreshData();
    }

    @Override public void onLoadMore() {
        onRefreshData();
    }

    @Override public void onNoMoreData() {
        Toast.makeText(this, R.string.nomore_data, Toast.LENGTH_SHORT).show();
    }

    /**
     * Throws NullPointerException if called before onCreate has created the controller.
     */
    public void refresh() {
        listController.resetPaging();
    }

    public int getPageIndex() {
        return listController.getCurrentPage();
    }

    public BaseListAdapter getListAdapter() {
        return listController.getAdapter();
    }

    /**
     * Overrides the dialog version, so list screens show loading through the controller's refresh
     * indicator.
     */
    @Override public void showLoading() {
        listController.showRefreshing();
    }

    @Override public void hideLoading() {
        listController.hideRefreshing();
    }
}
