/*
 * Lists the user's exams of one category; the list refreshes but never loads further pages. The
 * category comes from the "type" argument set by the hosting activity. It is sent, with the stored
 * user id, to the exam search endpoint. The returned page's results replace the list, both when
 * the view is first created and on each refresh.
 */
package com.sydaria.shanda.activities.personal.exam.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.utils.SharedPrefs;
import com.sydaria.shanda.R;
import com.sydaria.shanda.adapter.BaseListAdapter;
import com.sydaria.shanda.adapter.ExamAdapter;
import com.sydaria.shanda.base.RecyclerViewBaseFragment;
import com.sydaria.shanda.entity.ExaminationEntity;
import com.sydaria.shanda.entity.PageEntity;
import com.sydaria.shanda.utils.callback.EntityListCallback;

import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.fragment_exam)
public class ExamFragment extends RecyclerViewBaseFragment {

    /**
     * Defaults to 1 but is overwritten in onViewCreated; getInt returns 0 if the arguments hold no
     * "type".
     */
    private int examType = 1;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        examType = getArguments().getInt("type");
        loadExams();
    }

    @Override
    public BaseListAdapter getAdapter() {
        return new ExamAdapter(getActivity());
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected void onRefreshData() {
        loadExams();
    }

    private void loadExams() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPrefs.getString(getActivity(), "userId"));
        // The type is sent as text; for example, 2 becomes "2".
        params.put("type", examType + "");
        appUtils.post("http://api.example/app/personal/search_user_exam.action", params, new EntityListCallback(this, ExaminationEntity.class) {

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((PageEntity) response, id);
            }

            public void handleResponse(PageEntity response, int id) {
                ExamFragment.this.setData(response.getResults());
            }
        });
    }
}
