/*
 * Home page showing a banner image above a RecyclerViewBaseFragment list of departments, with
 * courses in each row. The list ends in a synthetic 最新课程 group built from the server's recommended
 * courses. The top data loads once when the host activity is created and again on onRefreshData.
 * The unread-notice dot is fetched on every onResume. The hospitalId and userId sent with these
 * requests are read from SharedPrefs, and the scan, search and notice buttons only launch their
 * activities.
 */
package com.sydaria.shanda.activities.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.ioc.core.annotation.InjectView;
import com.raltedor.ioc.core.annotation.event.OnClick;
import com.raltedor.utils.SharedPrefs;
import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.notice.NoticeActivity;
import com.sydaria.shanda.activities.scan.zxing.android.CaptureActivity;
import com.sydaria.shanda.activities.search.SearchActivity;
import com.sydaria.shanda.adapter.BaseListAdapter;
import com.sydaria.shanda.adapter.HomeAdapter;
import com.sydaria.shanda.base.RecyclerViewBaseFragment;
import com.sydaria.shanda.entity.CourseBriefEntity;
import com.sydaria.shanda.entity.DataEntity;
import com.sydaria.shanda.entity.DepartmentEntity;
import com.sydaria.shanda.entity.NumberEntity;
import com.sydaria.shanda.entity.PageEntity;
import com.sydaria.shanda.image.ImageLoader;
import com.sydaria.shanda.utils.callback.DataCallback;
import com.sydaria.shanda.utils.callback.EntityListCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.fragment_home)
public class HomeFragment extends RecyclerViewBaseFragment {

    @InjectView(R.id.recyclerView)
    private RecyclerView recyclerView;
    @InjectView(R.id.bannerImage)
    private ImageView bannerImage;
    @InjectView(R.id.newMsg)
    private ImageView newMsgIcon;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Nested scrolling is turned off, the usual setting when a RecyclerView sits inside
        // another scrolling parent. Fixed size is off because row count and heights change with
        // the data.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);

        loadTopData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this page, not just the first, so the dot follows notices read
        // in other screens.
        loadStatistics();
    }

    private void loadStatistics() {
        appUtils.request("http://api.example/app/admin/statistics/statistics_num.action", buildUserParams(), new EntityListCallback(this, NumberEntity.class, false) {
            @Override
            public void onResponse(PageEntity response, int id) {
                // A missing or empty result list leaves the dot as it was; otherwise only the
                // first NumberEntity is read.
                if (response.getResults() == null || response.getResults().size() <= 0) {
                    return;
                }
                NumberEntity number = (NumberEntity) response.getResults().get(0);
                updateNewMsgBadge(number);
            }
        });
    }

    private Map<String, String> buildUserParams() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPrefs.getString(getActivity(), "userId"));
        return params;
    }

    private void updateNewMsgBadge(NumberEntity number) {
        // Any non-zero unread count shows the dot, and only exactly 0 hides it.
        if (number.getNoticeUnRead() != 0) {
            newMsgIcon.setVisibility(View.VISIBLE);
        } else {
            newMsgIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRefreshData() {
        loadTopData();
    }

    private void loadTopData() {
        appUtils.request("http://api.example/app/studydata/search_top_studydata.action", buildHospitalParams(), new DataCallback<DataEntity>(this, DataEntity.class, false) {
            @Override
            public void onResponse(DataEntity response, int id) {
                // The banner is requested before the list is bound, and home_top_default is shown
                // until the banner URL loads.
                ImageLoader.Builder.from(getContext())
                        .url(response.getBannerImage())
                        .placeholder(R.drawable.home_top_default)
                        .into(bannerImage).build();
                bindHomeData(response);
            }
        });
    }

    /**
     * Builds the list passed to setData: the server's departments in order, then one extra
     * DepartmentEntity holding the recommended courses. For example, 3 departments and 2
     * recommendations give 4 rows. The last is named 最新课程, holds 2 briefs and carries the
     * departmentNo of the second recommendation.
     */
    private void bindHomeData(DataEntity response) {
        List<DepartmentEntity> departments = new ArrayList<>();
        List<CourseBriefEntity> briefs = new ArrayList<>();
        if (response != null && response.getDepartments() != null) {
            departments.addAll(response.getDepartments());
        }

        // The extra group is appended even with no recommendations, as an entity with no name and
        // no courses.
        DepartmentEntity entity = new DepartmentEntity();
        if (response != null && response.getRecommend() != null) {
            // Name, departmentNo and value are set again on each pass, so only the last
            // recommendation's departmentNo remains. Each brief copies six fields from its
            // recommendation.
            for (int i = 0; i < response.getRecommend().size(); i++) {
                entity.setDepartmentName("最新课程");
                entity.setDepartmentNo(response.getRecommend().get(i).getDepartmentNo());
                CourseBriefEntity briefEntity = new CourseBriefEntity();
                briefEntity.setAttachUrl(response.getRecommend().get(i).getAttachUrl());
                briefEntity.setAttachUrlMap(response.getRecommend().get(i).getAttachUrlMap());
                briefEntity.setCommentNum(response.getRecommend().get(i).getCommentNum());
                briefEntity.setId(response.getRecommend().get(i).getId());
                briefEntity.setName(response.getRecommend().get(i).getName());
                briefEntity.setViewNum(response.getRecommend().get(i).getViewNum());
                briefs.add(briefEntity);
                entity.setValue(briefs);
            }
        }

        departments.add(entity);
        setData(departments);
    }

    @Override
    public BaseListAdapter getAdapter() {
        return new HomeAdapter(getActivity());
    }

    private Map<String, String> buildHospitalParams() {
        Map<String, String> params = new HashMap<>();
        params.put("hospitalId", SharedPrefs.getString(getActivity(), "hospitalId"));
        return params;
    }

    @OnClick(R.id.scan)
    public void onScanClick(View view) {
        startActivity(new Intent(getActivity(), CaptureActivity.class));
    }

    @OnClick(R.id.search)
    public void onSearchClick(View view) {
        // The isSearch extra is passed as true; the scan and notice screens get no extras.
        startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("isSearch", true));
    }

    @OnClick(R.id.notice)
    public void onNoticeClick(View view) {
        startActivity(new Intent(getActivity(), NoticeActivity.class));
    }
}
