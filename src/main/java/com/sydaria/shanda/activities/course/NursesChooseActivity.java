/*
 * Fetches the course types from the server and shows them in a RecyclerViewBaseActivity list
 * headed by a synthetic 全部 entry with id 0. The first display in onCreate and onRefreshData both
 * go through loadCourseTypes. Load-more is switched off, so the whole list comes from that single
 * request.
 */
package com.sydaria.shanda.activities.course;

import android.os.Bundle;

import com.raltedor.ioc.core.annotation.ContentView;
import com.sydaria.shanda.R;
import com.sydaria.shanda.adapter.BaseListAdapter;
import com.sydaria.shanda.adapter.NurseChooseAdapter;
import com.sydaria.shanda.base.RecyclerViewBaseActivity;
import com.sydaria.shanda.entity.NursesChooseEntity;
import com.sydaria.shanda.entity.PageEntity;
import com.sydaria.shanda.utils.callback.PageCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程类型选择
 */
@ContentView(R.layout.activity_nurses_choose)
public class NursesChooseActivity extends RecyclerViewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("课程类型");

        loadCourseTypes();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // The type request sends no parameters and no page number, so there is nothing further to
        // load.
        return false;
    }

    @Override
    protected void onRefreshData() {
        loadCourseTypes();
    }

    private void loadCourseTypes() {
        appUtils.request("http://api.example/app/personal/search_study_type.action", null, new PageCallback(this, NursesChooseEntity.class) {
            @Override
            public void onResponse(PageEntity response, int id) {
                List<NursesChooseEntity> data = new ArrayList<>();
                // The synthetic entry is prepended on every response, so it always sits at index 0
                // even when the server returns nothing. For example, a reply with two types gives
                // a three-row list.
                data.add(new NursesChooseEntity(0, "全部"));

                // This is an unchecked cast that relies on the PageCallback having been built with
                // NursesChooseEntity.class.
                List<NursesChooseEntity> results = (List<NursesChooseEntity>) response.getResults();
                if (results != null) {
                    data.addAll(results);
                }
                // Each response builds a new list, so setData always receives the full set of rows
                // rather than an increment.
                setData(data);
            }
        });
    }

    @Override
    public BaseListAdapter getAdapter() {
        return new NurseChooseAdapter(this);
    }
}
