/*
 * Paged list of notices for the stored user, shown through NoticeAdapter. Every resume calls
 * refresh and then loads again, so read marks update after returning from the detail screen.
 * onRefreshData issues the same request, asking for 30 items at the base class's current page
 * index.
 */
package com.sydaria.shanda.activities.notice;

import android.os.Bundle;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.utils.SharedPrefs;
import com.sydaria.shanda.R;
import com.sydaria.shanda.adapter.BaseListAdapter;
import com.sydaria.shanda.adapter.NoticeAdapter;
import com.sydaria.shanda.base.RecyclerViewBaseActivity;
import com.sydaria.shanda.entity.NoticeEntity;
import com.sydaria.shanda.entity.PageEntity;
import com.sydaria.shanda.utils.callback.PageCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 通知公告
 */
@ContentView(R.layout.activity_notice)
public class NoticeActivity extends RecyclerViewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("通知公告");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从详情返回时重新加载，已读标记随之更新
        refresh();
        // refresh runs first, so the request uses the page index as refresh leaves it.
        loadNotices();
    }

    @Override
    protected void onRefreshData() {
        loadNotices();
    }

    private void loadNotices() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPrefs.getString(this, "userId"));
        params.put("pageSize", "30");
        params.put("currentPage", getPageIndex() + "");
        appUtils.post("http://api.example/app/personal/search_notice.action", params, new PageCallback(this, NoticeEntity.class) {
            @Override
            public void onResponse(PageEntity entity, int id) {
                // A null page leaves the list as it was.
                if (entity != null) {
                    setData(entity.getResults());
                }
            }
        });
    }

    @Override
    public BaseListAdapter getAdapter() {
        // Each call builds a new adapter bound to this activity.
        return new NoticeAdapter(this);
    }
}
