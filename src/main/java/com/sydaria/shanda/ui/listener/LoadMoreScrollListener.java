/*
 * Calls LoadMoreListener.onLoadMore when scrolling stops at the bottom of a list that is tall
 * enough to scroll, which triggers loading the next page.
 */
package com.sydaria.shanda.ui.listener;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 加载更多监听类
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private LoadMoreListener loadMoreListener;
    private LinearLayoutManager layoutManager;
    private RecyclerView.Adapter adapter;

    public LoadMoreScrollListener(LinearLayoutManager layoutManager,RecyclerView.Adapter adapter, LoadMoreListener listener) {
        this.layoutManager = layoutManager;
        this.adapter = adapter;
        loadMoreListener = listener;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The list must be unable to scroll further down, able to scroll up (so its content is
        // longer than the viewport), and idle, which gives one call per stop rather than one per
        // scroll frame.
        if (!ViewCompat.canScrollVertically(recyclerView, 1) && ViewCompat.canScrollVertically(recyclerView, -1) &&
                newState == RecyclerView.SCROLL_STATE_IDLE ) {
            // Also skips the case where the first item is fully visible, which would mean the list
            // is shown from the top.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0 && loadMoreListener != null){
                loadMoreListener.onLoadMore();
            }
        }
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
