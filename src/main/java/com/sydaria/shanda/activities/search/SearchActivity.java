/*
 * Course list with two entries: with "isCourseMore" it is scoped to a department number and titled
 * with its name, and with "isSearch" the keyword bar is shown. loadCourses builds one request from
 * the stored user and hospital ids plus whichever of keyword, department and category are set, 30
 * per page at the base class's page index. A search or a category picked in NursesChooseActivity
 * calls refresh and reloads; onRefreshData loads with the current filters.
 */
package com.sydaria.shanda.activities.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.ioc.core.annotation.InjectView;
import com.raltedor.ioc.core.annotation.event.OnClick;
import com.raltedor.utils.AppConstants;
import com.raltedor.utils.SharedPrefs;
import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.course.NursesChooseActivity;
import com.sydaria.shanda.adapter.BaseListAdapter;
import com.sydaria.shanda.adapter.CourseSearchAdapter;
import com.sydaria.shanda.base.RecyclerViewBaseActivity;
import com.sydaria.shanda.entity.CourseDetailEntity;
import com.sydaria.shanda.entity.PageEntity;
import com.sydaria.shanda.utils.callback.PageCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程搜索：首页搜索框进入时按关键字搜索，科室“更多”进入时列出该科室的课程
 */
@ContentView(R.layout.activity_search)
public class SearchActivity extends RecyclerViewBaseActivity {

    @InjectView(R.id.searchLl)
    private LinearLayout searchLayout;
    @InjectView(R.id.searchEt)
    private EditText searchView;
    @InjectView(R.id.courseTypeTv)
    private TextView courseTypeView;

    /**
     * All start null; a null or empty one is left out of the request.
     */
    private String keyword, departmentNo, categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without "isCourseMore", departmentNo stays null and the list is not scoped to a
        // department.
        if (intent.getBooleanExtra("isCourseMore", false)) {
            departmentNo = intent.getStringExtra("departmentNo");
            setTitleText(intent.getStringExtra("departmentName"));
        } else {
            setTitleText("搜索");
        }
        // The two extras are independent; the bar is hidden unless "isSearch" is true.
        searchLayout.setVisibility(intent.getBooleanExtra("isSearch", false) ? View.VISIBLE : View.GONE);
        // The first load runs with no keyword or category.
        loadCourses();
    }

    @OnClick(R.id.searchBtn)
    public void onSearchClick(View view) {
        // An empty keyword after trimming removes the name filter on reload.
        keyword = searchView.getText().toString().trim();
        reload();
    }

    @OnClick(R.id.courseTypeTv)
    public void onCourseTypeClick(View view) {
        // RESULT_CODE_662 serves as the request code and is matched in onActivityResult.
        startActivityForResult(new Intent(this, NursesChooseActivity.class), AppConstants.RESULT_CODE_662);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the current category in place.
        if (requestCode == AppConstants.RESULT_CODE_662 && resultCode == RESULT_OK && data != null) {
            categoryId = data.getStringExtra("categoryId");
            courseTypeView.setText(data.getStringExtra("categoryName"));
            reload();
        }
    }

    private void reload() {
        // refresh runs first, so the request uses the page index as refresh leaves it.
        refresh();
        loadCourses();
    }

    @Override
    protected void onRefreshData() {
        loadCourses();
    }

    private void loadCourses() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPrefs.getString(this, "userId"));
        params.put("hospitalId", SharedPrefs.getString(this, "hospitalId"));
        if (!TextUtils.isEmpty(keyword)) {
            params.put("name", keyword);
        }
        if (!TextUtils.isEmpty(departmentNo)) {
            params.put("departmentNo", departmentNo);
        }
        // Example: categoryId "0" sends no studyType, while "3" sends studyType=3.
        if (!TextUtils.isEmpty(categoryId) && !"0".equals(categoryId)) { // 0为“全部”
            params.put("studyType", categoryId);
        }
        params.put("pageSize", "30");
        params.put("currentPage", getPageIndex() + "");
        appUtils.post("http://api.example/app/studydata/search_studydata.action", params, new PageCallback(this, CourseDetailEntity.class) {
            @Override
            public void onResponse(PageEntity entity, int id) {
                if (entity != null) {
                    // A null page leaves the list as it was.
                    setData(entity.getResults());
                }
            }
        });
    }

    @Override
    public BaseListAdapter getAdapter() {
        // Each call builds a new adapter bound to this activity.
        return new CourseSearchAdapter(this);
    }
}
