/*
 * Shows the user's wrong-answer question collection as a recycler list drawn by WrongTopicAdapter.
 * The list loads in onCreate and again on every refresh, with the same request carrying only the
 * stored user id. A non-null response passes its results to setData. Load-more is turned off,
 * which matches a request that sends no page parameters.
 */
package com.sydaria.shanda.activities.personal.statistics;

import android.os.Bundle;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.utils.SharedPrefs;
import com.sydaria.shanda.R;
import com.sydaria.shanda.adapter.BaseListAdapter;
import com.sydaria.shanda.adapter.WrongTopicAdapter;
import com.sydaria.shanda.base.RecyclerViewBaseActivity;
import com.sydaria.shanda.entity.ErrorTopicEntity;
import com.sydaria.shanda.entity.PageEntity;
import com.sydaria.shanda.utils.callback.PageCallback;

import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.activity_statistics)
public class StatisticsActivity extends RecyclerViewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTitleText("错题集");
        loadErrorTopics();
    }

    private void loadErrorTopics() {
        appUtils.post("http://portal.example/app/personal/search_exampaper.action", buildUserParams(), new PageCallback(this, ErrorTopicEntity.class) {
            @Override
            public void onResponse(PageEntity entity, int id) {
                if (entity != null) {
                    // A null response keeps the existing list.
                    setData(entity.getResults());
                }
            }
        });
    }

    @Override
    protected void onRefreshData() {
        loadErrorTopics();
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new WrongTopicAdapter(this);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Returning false turns off paging for this list, consistent with buildUserParams sending
        // no page index or size.
        return false;
    }

    private Map<String, String> buildUserParams() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPrefs.getString(this, "userId"));
        return params;
    }
}
