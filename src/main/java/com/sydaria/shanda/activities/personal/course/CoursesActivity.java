/*
 * Shows the signed-in user's course list in one of two modes, chosen by an isCompulsory flag taken
 * from the launching intent or from saved state: required courses, or collected courses that can
 * be multi-selected and un-collected. Two drop-down popups set a status filter and a sort type.
 * Each choice updates shared fields, calls refresh() and reloads through loadCourses, which builds
 * its query from those fields. One PopupWindow is held at a time, and the containerLl overlay is
 * visible while it is open. Tapping an item either toggles its selection or opens its detail
 * screen, and a matching result from that screen triggers a reload.
 */
package com.sydaria.shanda.activities.personal.course;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.ioc.core.annotation.InjectView;
import com.raltedor.ioc.core.annotation.event.OnClick;
import com.raltedor.utils.SharedPrefs;
import com.raltedor.utils.AppConstants;
import com.sydaria.shanda.R;
import com.sydaria.shanda.adapter.BaseListAdapter;
import com.sydaria.shanda.adapter.ClickableAdapter;
import com.sydaria.shanda.adapter.CoursePersonAdapter;
import com.sydaria.shanda.adapter.SelectableAdapter;
import com.sydaria.shanda.activities.resource.ResourceDetailActivity;
import com.sydaria.shanda.base.RecyclerViewSelectedActivity;
import com.sydaria.shanda.customview.SelectedAllView;
import com.sydaria.shanda.entity.CollectionEntity;
import com.sydaria.shanda.entity.CoursePersonEntity;
import com.sydaria.shanda.entity.PageEntity;
import com.sydaria.shanda.entity.SelectedEntity;
import com.sydaria.shanda.utils.callback.PageCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.activity_compulsory_courses)
public class CoursesActivity extends RecyclerViewSelectedActivity {
    @InjectView(R.id.containerLl)
    private LinearLayout containerLl;

    @InjectView(R.id.statusTv)
    private TextView statusTv;

    @InjectView(R.id.sortTv)
    private TextView sortTv;

    /**
     * Read in onCreate and saved in onSaveInstanceState. It decides the title, whether the delete
     * action exists, the adapter's new-mark flag, and whether queries filter by requiredStatus or
     * collectStatus.
     */
    private boolean isCompulsory;

    /**
     * A new instance replaces this one each time showPopup runs; the views inflated for it are
     * kept and reused.
     */
    private PopupWindow popupWindow;

    private View statusPopupView;
    private View sortPopupView;

    /**
     * Assigned only when the status popup is first inflated, so these are null until then;
     * statusClickListener can only fire after that point.
     */
    private TextView allTv;
    private TextView finishedTv;
    private TextView inProgressTv;
    private TextView notStartTv;

    private TextView newestTv;
    private TextView downloadProgressTv;

    /**
     * While showAll is true no status parameter is sent and statusFilter is ignored, though it
     * keeps its last value. Example: choosing finished sets showAll to false and statusFilter to
     * 2, so the query carries status=2.
     */
    private boolean showAll = true;
    private int statusFilter = 1;
    private int sortType = 2; //1为进度,2为最新

    /**
     * Shared by all four status options: every option is greyed out and then the tapped one is
     * coloured red, so exactly one option appears chosen.
     */
    private View.OnClickListener statusClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            allTv.setTextColor(Color.GRAY);
            finishedTv.setTextColor(Color.GRAY);
            inProgressTv.setTextColor(Color.GRAY);
            notStartTv.setTextColor(Color.GRAY);

            TextView tv = (TextView) v;
            tv.setTextColor(Color.RED);

            // Each option id maps to the showAll/statusFilter pair that buildQueryParams turns
            // into the status parameter.
            switch(v.getId()) {
                case R.id.allTv:
                    showAll = true;
                    statusTv.setText("全部");
                    break;
                case R.id.finishedTv:
                    showAll = false;
                    statusFilter = 2;
                    statusTv.setText("已完成");
                    break;
                case R.id.inProgressTv:
                    statusFilter = 1;
                    showAll = false;
                    statusTv.setText("进行中");
                    break;
                case R.id.notStartTv:
                    statusFilter = 0;
                    showAll = false;
                    statusTv.setText("未开始");
                    break;
            }

            // Dismissing the popup also hides containerLl through the dismiss listener set in
            // showPopup.
            popupWindow.dismiss();

            refresh();
            loadCourses();
        }
    };

    /**
     * Works the same way as the status listener, but for the two sort options, each of which sets
     * sortType.
     */
    private View.OnClickListener sortClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            newestTv.setTextColor(Color.GRAY);
            downloadProgressTv.setTextColor(Color.GRAY);

            TextView tv = (TextView) v;
            tv.setTextColor(Color.RED);

            switch(v.getId()) {
                case R.id.newestTv:
                    sortType = 2;
                    sortTv.setText("最新");
                    break;
                case R.id.downloadProgressTv:
                    sortType = 1;
                    sortTv.setText("进度");
                    break;
            }

            popupWindow.dismiss();

            refresh();
            loadCourses();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the intent extras. On a fresh launch the flag comes from
        // the extras, and a missing key reads as false, which selects the collected mode.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            restoreState(getIntent().getExtras());
        }

        if (isCompulsory) {
            super.setTitleText("必修课程");
        } else {
            super.setTitleText("收藏课程");

            // Only the collected mode gets the delete icon and the selection delete listener.
            setRightImage(R.drawable.icon_delete);
            initSelectedView();
        }

        ((CoursePersonAdapter) getListAdapter()).setShowNewMark(isCompulsory);

        loadCourses();
    }

    private void initSelectedView() {
        selectedView.setOnSelectedDeleteListener(new SelectedAllView.DeleteListener() {
            @Override
            public void onDelete(SelectedAllView selectedView, SelectableAdapter adapter) {
                // The array is sized from the selection count and filled by walking every adapter
                // item in order, so that count must equal the number of items whose isSelected is
                // true. Example: with five items of which items 1 and 3 are selected, the result
                // is a two-slot array holding their study data ids.
                int[] ids = new int[selectedView.getSelectedCount()];
                int i = 0;
                for (SelectedEntity entity : (List<SelectedEntity>) adapter.getItems()) {
                    if (entity.isSelected()) {
                        ids[i] = ((CoursePersonEntity) entity).getTblStudyDataId();
                        i++;
                    }
                }

                // The selection is cleared here, before the delete request is sent, not when its
                // response arrives.
                selectedView.clearSelection();

                deleteCourses(ids);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A popup still open when the activity returns is closed, which also hides the overlay.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only isCompulsory is saved, so after recreation the filter and sort choices fall back to
        // their field initial values.
        outState.putBoolean("isCompulsory", isCompulsory);
        super.onSaveInstanceState(outState);
    }

    // 恢复状态
    private void restoreState(Bundle savedInstanceState) {
        // Serves both saved state and intent extras, because both use the same key.
        isCompulsory = savedInstanceState.getBoolean("isCompulsory");
    }

    private void loadCourses() {
        // The query is built from the current fields, and the page is parsed into
        // CoursePersonEntity items; a null page leaves the list untouched, otherwise its results
        // go to setData.
        appUtils.post("http://api.example/app/personal/search_personal_studydata.action", buildQueryParams(), new PageCallback(this, CoursePersonEntity.class) {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((PageEntity) response, id);
            }

            public void onSuccess(PageEntity resultEntity, int reqCode) {
                if (resultEntity != null) {
                    setData(resultEntity.getResults());
                }
            }
        });
    }

    private void deleteCourses(int[] ids) {
        Map<String, String> params = new HashMap<>();
        // Arrays.toString turns ids {4, 9} into "[4, 9]", which is sent as a single parameter
        // value.
        params.put("ids", Arrays.toString(ids));
        params.put("userId", SharedPrefs.getString(this, "userId"));

        // The items are parsed as CollectionEntity; on a response the activity shows the
        // un-collect toast, calls refresh() and reloads the list.
        appUtils.post("http://api.example/app/personal/update_collect_status.action", params, new PageCallback(this, CollectionEntity.class) {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((PageEntity) response, id);
            }

            public void onSuccess(PageEntity resultEntity, int reqCode) {
                Toast.makeText(CoursesActivity.this.context, "取消收藏成功", Toast.LENGTH_SHORT).show();
                refresh();
                loadCourses();
            }
        });
    }

    @Override
    protected void onRefreshData() {
        // The base class's refresh hook repeats the same query with the current filters.
        loadCourses();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // With load-more off, each query asks for up to 30 rows at the page given by
        // getPageIndex().
        return false;
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new CoursePersonAdapter(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ClickableAdapter adapter, int position) {
                // selectedView sees the tap first; when toggleItem returns false the tap was not
                // taken as a selection, so the course detail opens instead.
                if (!selectedView.toggleItem(adapter, position)) {
                    CoursePersonEntity entity = (CoursePersonEntity) adapter.getItem(position);

                    Intent intent = new Intent(context, ResourceDetailActivity.class);
                    intent.putExtra("id", "" + entity.getTblStudyDataId());
                    intent.putExtra("isCompulsory", isCompulsory);
                    // The id is sent as a string, and the request code is matched again in
                    // onActivityResult.
                    startActivityForResult(intent, AppConstants.RESULT_CODE_662);
                }
            }
        });
    }

    private Map<String, String> buildQueryParams() {
        // Example: collected mode with status finished and sort newest sends userId, status=2,
        // sortType=2, collectStatus=1, pageSize=30 and currentPage set to the page index.
        Map<String, String> params = new HashMap<>();
        // 用户id
        params.put("userId", SharedPrefs.getString(this, "userId"));
        // 0为没开始，1为进行中，2为已完成
        if (!showAll) {
            params.put("status", "" + statusFilter);
        }
        //1为进度,2为最新
        params.put("sortType", "" + sortType);
        // Exactly one of requiredStatus or collectStatus is sent, each with the value 1.
        if (isCompulsory) {
            params.put("requiredStatus", "1");
        } else {
            params.put("collectStatus", "1");
        }
        //分页参数 每页显示条数
        params.put("pageSize", "30");
        //分页参数 当前页
        params.put("currentPage", "" + getPageIndex());
        return params;
    }

    @OnClick(R.id.containerLl)
    public void popContainerLl(View view) {
        // A tap on the visible overlay closes the open popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @OnClick(R.id.statusTv)
    public void popStatusChoose(View view) {
        // If any popup is open, a tap on this header only closes it, even when the open popup is
        // the sort popup; a second tap is needed to open this one.
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            showPopup(view, 0);
        }
    }

    @OnClick(R.id.sortTv)
    public void popSortChoose(View view) {
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            showPopup(view, 1);
        }
    }

    /**
     * chooseTag 0 builds the status popup and 1 builds the sort popup. Each popup's views are
     * inflated once and their listeners attached once; after that, every call wraps them in a new
     * full-width, content-height PopupWindow shown below the tapped header.
     */
    private void showPopup(View view, int chooseTag) {
        if (chooseTag == 0) {
            if (statusPopupView == null) {
                statusPopupView = getLayoutInflater().inflate(R.layout.pop_status_choose, null);

                allTv = (TextView) statusPopupView.findViewById(R.id.allTv);
                finishedTv = (TextView) statusPopupView.findViewById(R.id.finishedTv);
                inProgressTv = (TextView) statusPopupView.findViewById(R.id.inProgressTv);
                notStartTv = (TextView) statusPopupView.findViewById(R.id.notStartTv);

                allTv.setOnClickListener(statusClickListener);
                finishedTv.setOnClickListener(statusClickListener);
                inProgressTv.setOnClickListener(statusClickListener);
                notStartTv.setOnClickListener(statusClickListener);
            }

            popupWindow = new PopupWindow(statusPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (chooseTag == 1) {
            if (sortPopupView == null) {
                sortPopupView = getLayoutInflater().inflate(R.layout.pop_sort_choose, null);

                newestTv = (TextView) sortPopupView.findViewById(R.id.newestTv);
                downloadProgressTv = (TextView) sortPopupView.findViewById(R.id.downloadProgressTv);

                newestTv.setOnClickListener(sortClickListener);
                downloadProgressTv.setOnClickListener(sortClickListener);
            }

            popupWindow = new PopupWindow(sortPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The overlay is shown before the popup opens and is hidden again by the dismiss listener
        // registered below.
        containerLl.setVisibility(View.VISIBLE);

        popupWindow.showAsDropDown(view, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                containerLl.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Any open popup is dismissed before super.onDestroy, so it is not left showing over a
        // finishing activity.
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The list reloads only when the detail screen answers the RESULT_CODE_662 request with
        // RESULT_CODE_773; any other result leaves it as it is.
        if (requestCode == AppConstants.RESULT_CODE_662 && resultCode == AppConstants.RESULT_CODE_773) {
            loadCourses();
        }
    }

    private class CourseTabHolder {
        public TextView allTv;
        public TextView finishedTv;
        public TextView inProgressTv;
        public TextView newestTv;
        public TextView downloadProgressTv;

        /**
         * Looks up the five option views by id from a single root view.
         */
        public CourseTabHolder(View rootView) {
            allTv = (TextView) rootView.findViewById(R.id.allTv);
            finishedTv = (TextView) rootView.findViewById(R.id.finishedTv);
            inProgressTv = (TextView) rootView.findViewById(R.id.inProgressTv);
            newestTv = (TextView) rootView.findViewById(R.id.newestTv);
            downloadProgressTv = (TextView) rootView.findViewById(R.id.downloadProgressTv);
        }
    }
}
