/*
 * Personal center page showing the cached nickname and avatar, plus unread counts for required
 * courses, exams and notices, with links to the personal sub-screens. The counts come from a
 * statistics request fired on every onResume and on swipe-to-refresh. hideLoading stops the
 * refresh spinner. MainActivity drives avatar changes: clicking the avatar opens its photoPicker,
 * and after the upload it calls showAvatar and saveAvatar here. Settings is opened for a result,
 * and a toast confirms when it reports a successful update.
 */
package com.sydaria.shanda.activities.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.ioc.core.annotation.InjectView;
import com.raltedor.ioc.core.annotation.event.OnClick;
import com.raltedor.utils.SharedPrefs;
import com.raltedor.utils.ToastUtils;
import com.raltedor.utils.TextViewUtils;
import com.raltedor.utils.AppConstants;
import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.home.MainActivity;
import com.sydaria.shanda.activities.notice.NoticeActivity;
import com.sydaria.shanda.activities.personal.UpdatePasswordActivity;
import com.sydaria.shanda.activities.personal.course.CoursesActivity;
import com.sydaria.shanda.activities.personal.download.DownloadFileActivity;
import com.sydaria.shanda.activities.personal.exam.ExamActivity;
import com.sydaria.shanda.activities.personal.setting.PersonalSettingActivity;
import com.sydaria.shanda.activities.personal.sign.SignCourseActivity;
import com.sydaria.shanda.activities.personal.statistics.StatisticsActivity;
import com.sydaria.shanda.base.BaseFragment;
import com.sydaria.shanda.entity.NumberEntity;
import com.sydaria.shanda.entity.PageEntity;
import com.sydaria.shanda.entity.RootEntity;
import com.sydaria.shanda.image.ImageLoader;
import com.sydaria.shanda.swiperefresh.SwipeRefreshController;
import com.sydaria.shanda.utils.callback.EntityCallback;
import com.sydaria.shanda.utils.callback.EntityListCallback;

import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.fragment_user_center)
public class UserCenterFragment extends BaseFragment {

    @InjectView(R.id.swipeRefreshLayout)
    private SwipeRefreshLayout refreshLayout;
    @InjectView(R.id.userNameTv)
    private TextView userNameView;
    @InjectView(R.id.userImage)
    private ImageView userImage;
    @InjectView(R.id.requiredNumber)
    private TextView requiredNumber;
    @InjectView(R.id.examNumber)
    private TextView examNumber;
    @InjectView(R.id.newMsg)
    private ImageView newMsgIcon;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Name and avatar come from SharedPrefs only, not the network, so they show whatever was
        // last stored under nickname and userHeader.
        loadUserInfo();

        setupRefresh();
    }

    private void loadUserInfo() {
        String photo = SharedPrefs.getString(getActivity(), "userHeader");
        TextViewUtils.setText(userNameView, SharedPrefs.getString(getActivity(), "nickname"));
        showAvatar(photo);
    }

    private void setupRefresh() {
        // Pull-to-refresh re-fetches only the counts; the name and avatar are not reloaded.
        SwipeRefreshController.create(refreshLayout).setListener(new SwipeRefreshController.RefreshListener() {
            @Override
            public void onRefresh() {
                loadStatistics();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are refreshed on every return to this page, so they drop after the user reads
        // items in the screens opened below.
        loadStatistics();
    }

    private void loadStatistics() {
        appUtils.request("http://api.example/app/admin/statistics/statistics_num.action", buildUserParams(), new EntityListCallback(this, NumberEntity.class, false) {
            @Override
            public void onResponse(PageEntity response, int id) {
                // Missing or empty results leave all three badges unchanged.
                if (response.getResults() == null || response.getResults().size() <= 0) {
                    return;
                }
                NumberEntity number = (NumberEntity) response.getResults().get(0);
                updateBadges(number);
            }
        });
    }

    /**
     * Each count follows one rule: non-zero shows its view and zero hides it, and the two counters
     * also show the number. For example, sdUnRead 3 and examUnRead 0 shows 3 on the required badge
     * and hides the exam badge.
     */
    private void updateBadges(NumberEntity number) {
        if (number.getSdUnRead() != 0) {
            requiredNumber.setVisibility(View.VISIBLE);
            // Appending an empty string turns the int into its decimal text.
            TextViewUtils.setText(requiredNumber, number.getSdUnRead() + "");
        } else {
            requiredNumber.setVisibility(View.GONE);
        }

        if (number.getExamUnRead() != 0) {
            examNumber.setVisibility(View.VISIBLE);
            TextViewUtils.setText(examNumber, number.getExamUnRead() + "");
        } else {
            examNumber.setVisibility(View.GONE);
        }

        if (number.getNoticeUnRead() != 0) {
            newMsgIcon.setVisibility(View.VISIBLE);
        } else {
            newMsgIcon.setVisibility(View.GONE);
        }
    }

    private Map<String, String> buildUserParams() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPrefs.getString(getActivity(), "userId"));
        return params;
    }

    @OnClick(R.id.notice)
    public void onNoticeClick(View view) {
        startActivity(new Intent(getActivity(), NoticeActivity.class));
    }

    @OnClick(R.id.settingsIcon)
    public void onSettingsClick(View view) {
        // onActivityResult matches this request code, and onSettingsEntryClick sends the same
        // request.
        startActivityForResult(new Intent(getActivity(), PersonalSettingActivity.class), AppConstants.RESULT_CODE_661);
    }

    /**
     * Works only inside MainActivity, whose public photoPicker it uses. The chosen image returns
     * to MainActivity.onActivityResult, which uploads it and then calls showAvatar and saveAvatar
     * here.
     */
    @OnClick(R.id.userImage)
    public void onAvatarClick(View view) {
        ((MainActivity) getActivity()).photoPicker.showPicker(getActivity());
    }

    @OnClick(R.id.requiredCourses)
    public void onRequiredCoursesClick(View view) {
        Intent intent = new Intent(getActivity(), CoursesActivity.class);
        // With true, CoursesActivity opens for the compulsory list; the elective entry below opens
        // the same activity with false.
        intent.putExtra("isCompulsory", true);
        startActivity(intent);
    }

    @OnClick(R.id.electiveCourses)
    public void onElectiveCoursesClick(View view) {
        Intent intent = new Intent(getActivity(), CoursesActivity.class);
        intent.putExtra("isCompulsory", false);
        startActivity(intent);
    }

    @OnClick(R.id.personalExam)
    public void onExamClick(View view) {
        startActivity(new Intent(getActivity(), ExamActivity.class));
    }

    @OnClick(R.id.personalTest)
    public void onSignClick(View view) {
        startActivity(new Intent(getActivity(), SignCourseActivity.class));
    }

    @OnClick(R.id.personalSelective)
    public void onStatisticsClick(View view) {
        startActivity(new Intent(getActivity(), StatisticsActivity.class));
    }

    @OnClick(R.id.personalCache)
    public void onDownloadClick(View view) {
        startActivity(new Intent(getActivity(), DownloadFileActivity.class));
    }

    @OnClick(R.id.updatePassword)
    public void onPasswordClick(View view) {
        startActivity(new Intent(getActivity(), UpdatePasswordActivity.class));
    }


    @OnClick(R.id.personalSettings)
    public void onSettingsEntryClick(View view) {
        startActivityForResult(new Intent(getActivity(), PersonalSettingActivity.class), AppConstants.RESULT_CODE_661);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The toast appears only when settings answers this fragment's RESULT_CODE_661 request
        // with RESULT_CODE_771; any other pair is ignored.
        if (requestCode == AppConstants.RESULT_CODE_661 && resultCode == AppConstants.RESULT_CODE_771)
            ToastUtils.show(getActivity(), "更新个人信息成功");
    }

    /**
     * Public so MainActivity can show a freshly uploaded avatar. It takes a full URL, unlike
     * saveAvatar, which takes the bare photo name.
     */
    public void showAvatar(String url) {
        ImageLoader.Builder.from(getActivity())
                .url(url)
                .placeholder(R.drawable.courses_default)
                .into(userImage).build();
    }

    public void saveAvatar(String photo) {
        // Sends the photo name with the userId to update the profile. The success toast appears
        // only when the reply's root is non-null.
        appUtils.request("http://api.example/app/personal/update_user_info.action", buildAvatarParams(photo), new EntityCallback<RootEntity>(getActivity(), RootEntity.class) {
            @Override
            public void onResponse(RootEntity response, int id) {
                if (response != null && response.getRoot() != null) {
                    ToastUtils.show(getActivity(), "保存头像成功！");
                }
            }
        });
    }

    private Map<String, String> buildAvatarParams(String photo) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPrefs.getString(getActivity(), "userId"));
        params.put("photo", photo);
        return params;
    }

    @Override
    public void hideLoading() {
        // The null check makes a call before view injection do nothing, and the spinner is only
        // stopped if it is running.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }
}
