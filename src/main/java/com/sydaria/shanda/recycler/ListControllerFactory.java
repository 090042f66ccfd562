/*
 * Builds a ListController from everything a ListPageHost supplies, plus the given page listener,
 * so the host only has to implement the getters; missing required parts fail in the builder.
 */
package com.sydaria.shanda.recycler;

public class ListControllerFactory {

    public static ListController create(ListPageHost host, ListController.PageListener pageListener) {
        return new ListController.Builder()
                .setRefreshLayout(host.getRefreshLayout())
                .setRecyclerView(host.getRecyclerView())
                .setAdapter(host.getAdapter())
                .setLayoutManager(host.getLayoutManager())
                .setItemDecoration(host.getItemDecoration())
                .setEmptyView(host.getEmptyView())
                .setStartPage(host.getStartPage())
                .setLoadMoreEnabled(host.isLoadMoreEnabled())
                .setPageListener(pageListener)
                .build();
    }
}
