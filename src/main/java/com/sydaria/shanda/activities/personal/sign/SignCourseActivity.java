/*
 * Lists the user's sign-in courses for the stored hospital in the base recycler list, with rows
 * drawn by SignCourseAdapter. The first page is requested in onCreate, and each refresh repeats
 * the same request. A non-null page response hands its results to setData.
 */
package com.sydaria.shanda.activities.personal.sign;

import android.os.Bundle;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.utils.SharedPrefs;
import com.sydaria.shanda.R;
import com.sydaria.shanda.adapter.BaseListAdapter;
import com.sydaria.shanda.adapter.SignCourseAdapter;
import com.sydaria.shanda.base.RecyclerViewBaseActivity;
import com.sydaria.shanda.entity.PageEntity;
import com.sydaria.shanda.entity.SignCourseBriefEntity;
import com.sydaria.shanda.utils.callback.PageCallback;

import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.activity_sign_course)
public class SignCourseActivity extends RecyclerViewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTitleText("签到课程");
        loadCourseList();
    }

    private void loadCourseList() {
        appUtils.post("http://portal.example/app/personal/university/querySign/search_signlist.action", buildSearchParams(), new PageCallback(this, SignCourseBriefEntity.class) {
            @Override
            public void onResponse(PageEntity entity, int id) {
                if (entity != null) {
                    // A null response leaves the current list as it is.
                    setData(entity.getResults());
                }
            }
        });
    }


    @Override
    protected void onRefreshData() {
        loadCourseList();
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new SignCourseAdapter(this);
    }

    private Map<String, String> buildSearchParams() {
        Map<String, String> params = new HashMap<>();
        // The sign user is the stored "userId", and the hospital id also comes from shared
        // preferences.
        params.put("signUser", SharedPrefs.getString(this, "userId"));
        params.put("hospitalId", SharedPrefs.getString(this, "hospitalId"));
        // The page size is fixed at 30, and currentPage is read from getPageIndex() at the moment
        // the request is built, so each load asks for the page the base class currently points at.
        params.put("pageSize", "30");
        params.put("currentPage", getPageIndex() + "");
        return params;
    }
}
