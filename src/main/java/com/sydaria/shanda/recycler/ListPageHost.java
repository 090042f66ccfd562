/*
 * Collects the views, adapter, layout manager, decoration, start page and load-more flag that
 * ListControllerFactory.create passes to the builder. The refresh layout, decoration and empty
 * view may be null.
 */
package com.sydaria.shanda.recycler;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sydaria.shanda.adapter.BaseListAdapter;

/**
 * 创建ListController的提供类用于实现简化使用。在基类中定义相关方法，
 * 子类实现后，提供这些方法，并调用ListControllerFactory.create即可。
 */
public interface ListPageHost {

    SwipeRefreshLayout getRefreshLayout();

    RecyclerView getRecyclerView();

    BaseListAdapter getAdapter();

    LinearLayoutManager getLayoutManager();

    RecyclerView.ItemDecoration getItemDecoration();

    View getEmptyView();

    int getStartPage();

    /**
     * 是否启用加载自动更多
     */
    boolean isLoadMoreEnabled();

}
