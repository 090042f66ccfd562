/*
 * Wires a RecyclerView, adapter, optional SwipeRefreshLayout and optional empty view into
 * page-by-page loading. Scrolling to the bottom increments currentPage and calls
 * PageListener.onLoadMore, and pull-to-refresh resets paging and calls onRefresh. The caller
 * fetches the page given by getCurrentPage and passes the rows back through setData, which
 * replaces the items on the start page and appends them on later pages. currentPage and
 * canLoadMore are shared by the listeners and setData; an empty later page stops further loads
 * until paging is reset.
 */
package com.sydaria.shanda.recycler;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sydaria.shanda.adapter.BaseListAdapter;
import com.sydaria.shanda.swiperefresh.SwipeRefreshController;
import com.sydaria.shanda.ui.listener.LoadMoreScrollListener;
import com.sydaria.shanda.utils.CheckUtils;

import java.util.List;

/**
 * 只要按照要求提供builder中的item，并在获取到数据时调用setData(data)方法，
 * 就可以实现基本的分页功能
 */
public class ListController {
	private RecyclerView recyclerView;
	private BaseListAdapter adapter;
	private SwipeRefreshLayout refreshLayout;
	private LinearLayoutManager layoutManager;
	private View emptyView;
	private PageListener pageListener;
	private RecyclerView.ItemDecoration itemDecoration;
	private boolean loadMoreEnabled;
	private int startPage = 1; // 开始页值
	private int currentPage; // 当前页值
	/**
	 * Cleared by an empty later page; set back only by resetPaging or restartPaging, and checked
	 * before each automatic load.
	 */
	private boolean canLoadMore = true; // 是否可以继续获取数据

	private SwipeRefreshController refreshController;

	/**
	 * recyclerView, adapter and layoutManager are required and checked again here; the other parts
	 * may be null and are skipped.
	 */
	private ListController(Builder builder) {
		refreshLayout = builder.refreshLayout;
		recyclerView = CheckUtils.checkNotNull(builder.recyclerView, "recyclerView == null");
		adapter = CheckUtils.checkNotNull(builder.adapter, "adapter == null");
		layoutManager = CheckUtils.checkNotNull(builder.layoutManager, "layoutManager == null");
		itemDecoration = builder.itemDecoration;
		emptyView = builder.emptyView;
		startPage = builder.startPage;
		loadMoreEnabled = builder.loadMoreEnabled;
		pageListener = builder.pageListener;
		// Starting at startPage makes the first setData call replace the list and set the
		// empty-view visibility.
		currentPage = startPage;

		if (refreshLayout != null) {  // 如果刷新布局不为空创建一个刷新帮助类
			refreshController = SwipeRefreshController.create(refreshLayout);
		}

		// Runs after refreshController is created, because setupViews attaches the refresh
		// listener to it.
		setupViews();
	}

	private void setupViews() {
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator()); // 默认item动画效果
		if (itemDecoration != null) { // 如果装饰器不为空添加装饰器画分割线的作用
			recyclerView.addItemDecoration(itemDecoration);
		}
		recyclerView.setAdapter(adapter);

		if (loadMoreEnabled) { // 判断是否是需要自动加载更多
			recyclerView.addOnScrollListener(new LoadMoreScrollListener(layoutManager, adapter,
														  new LoadMoreScrollListener.LoadMoreListener() {
						@Override public void onLoadMore() {
							if (canLoadMore) { // 逻辑判断是否还有数据需要加载
								// The page is incremented before the listener is told, so
								// onLoadMore reads the page to fetch from getCurrentPage; with
								// startPage 1, the first load-more asks for page 2.
								currentPage++; // 页码加一
								if (pageListener != null) { // 如果页面监听器不为空
									pageListener.onLoadMore(); // 通知加载下一页
								}
							}
						}
					}));
		}

		if (refreshController != null) { // 如果刷新帮助类不为空
			refreshController.setListener(new SwipeRefreshController.RefreshListener() { // 设置刷新监听
				@Override public void onRefresh() {
					// Paging is reset before onRefresh, so the next setData counts as the start
					// page and replaces the items instead of appending.
					resetPaging();
					if (pageListener != null) { // 如果页面监听器不为空
						pageListener.onRefresh(); // 从开始页重新加载
					}
				}
			});
		}
	}

	/**
	 * @param result 告知{@link ListController}返回数据、
	 */
	public void setData(List result) {
		// Start page or later page is decided only by currentPage, so setData must be called after
		// the matching refresh or load-more.
		if (currentPage == startPage) { // 加载页面是否是开始页面
			if (result == null || result.size() == 0) {
				recyclerView.setVisibility(View.GONE);
				if (emptyView != null) {
					emptyView.setVisibility(View.VISIBLE);
				}
			} else {
				recyclerView.setVisibility(View.VISIBLE);
				if (emptyView != null) {
					emptyView.setVisibility(View.GONE);
				}
			}
			adapter.replaceItems(result);
		} else {
			// An empty or null later page leaves currentPage where it is and blocks further loads.
			// For example, after pages 1 and 2, an empty page 3 leaves currentPage at 3 with
			// canLoadMore false.
			if (result == null || result.size() == 0) {
				canLoadMore = false;
				if (pageListener != null) {
					pageListener.onNoMoreData();
				}
			} else {
				adapter.addItems(result);
			}
		}
	}

	/**
	 * Only resets counters; it neither reloads nor clears the adapter, and the next setData
	 * replaces the items.
	 */
	public void resetPaging() {
		currentPage = startPage;
		canLoadMore = true;
	}

	public void restartPaging() {
		currentPage = startPage;
		canLoadMore = true;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public BaseListAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Does nothing when there is no refresh layout or it is already spinning.
	 */
	public void showRefreshing() {
		if (refreshLayout != null && !refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(true);
		}
	}

	public void hideRefreshing() {
		if (refreshLayout != null && refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(false);
		}
	}

	/**
	 * The load-more and refresh listeners read this field at call time, so setting it after build
	 * takes effect.
	 */
	public void setPageListener(PageListener pageListener) {
		this.pageListener = pageListener;
	}

	public interface PageListener {
		void onRefresh();

		void onLoadMore();

		void onNoMoreData();
	}

	/**
	 * Defaults are startPage 1 and load-more on. The setters for required parts reject null at
	 * once, and build checks again, so a part that was never set fails at build.
	 */
	public static final class Builder {
		private SwipeRefreshLayout refreshLayout;
		private RecyclerView recyclerView;
		private BaseListAdapter adapter;
		private LinearLayoutManager layoutManager;
		private RecyclerView.ItemDecoration itemDecoration;
		private View emptyView;
		private int startPage = 1;
		private boolean loadMoreEnabled = true;
		private PageListener pageListener;

		public Builder setRefreshLayout(SwipeRefreshLayout refreshLayout) {
			this.refreshLayout = refreshLayout;
			return this;
		}

		public Builder setRecyclerView(RecyclerView recyclerView) {
			this.recyclerView = CheckUtils.checkNotNull(recyclerView, "recyclerView == null");
			return this;
		}

		public Builder setAdapter(BaseListAdapter adapter) {
			this.adapter = CheckUtils.checkNotNull(adapter, "adapter == null");
			return this;
		}

		public Builder setLayoutManager(LinearLayoutManager layoutManager) {
			this.layoutManager = CheckUtils.checkNotNull(layoutManager, "layoutManager == null");
			return this;
		}

		public Builder setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
			this.itemDecoration = itemDecoration;
			return this;
		}

		public Builder setEmptyView(View emptyView) {
			this.emptyView = emptyView;
			return this;
		}

		public Builder setStartPage(int startPage) {
			this.startPage = startPage;
			return this;
		}

		public Builder setLoadMoreEnabled(boolean loadMoreEnabled) {
			this.loadMoreEnabled = loadMoreEnabled;
			return this;
		}

		public Builder setPageListener(PageListener pageListener) {
			this.pageListener = pageListener;
			return this;
		}

		public ListController build() {
			return new ListController(this);
		}
	}
}
