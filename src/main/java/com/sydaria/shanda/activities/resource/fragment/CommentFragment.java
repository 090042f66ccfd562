/*
 * Lists a resource's comments in a recycler list provided by the base fragment. Once its view
 * exists, it reads the resource id from its arguments and requests 30 comments per page, using the
 * page index the base class keeps. The results go to setData. Loading starts on view creation, on
 * the base class's refresh callback, and when the activity calls refreshComments after a new
 * comment is posted.
 */
package com.sydaria.shanda.activities.resource.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.utils.SharedPrefs;
import com.sydaria.shanda.R;
import com.sydaria.shanda.adapter.BaseListAdapter;
import com.sydaria.shanda.adapter.CommentAdapter;
import com.sydaria.shanda.base.RecyclerViewBaseFragment;
import com.sydaria.shanda.entity.CommentEntity;
import com.sydaria.shanda.entity.PageEntity;
import com.sydaria.shanda.utils.callback.EntityListCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

@ContentView(R.layout.fragment_resource_comment)
public class CommentFragment extends RecyclerViewBaseFragment {

    private String resourceId;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the "id" argument the activity copied from its intent. A null id is sent as an
        // empty string.
        resourceId = getArguments().getString("id");

        loadComments();
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new CommentAdapter(getActivity());
    }

    @Override
    protected void onRefreshData() {
        loadComments();
    }

    /**
     * Calls the base refresh first, then fetches with whatever page index getPageIndex then
     * reports.
     */
    public void refreshComments() {
        refresh();

        loadComments();
    }

    private void loadComments() {
        Map<String, String> params = new HashMap<>();
        params.put("tblStudyDataId", resourceId == null ? "" : resourceId);
        params.put("userId", SharedPrefs.getString(getContext(), "userId"));
        params.put("pageSize","30");
        params.put("currentPage",getPageIndex()+"");
        // The loading indicator is hidden on success and on error, so a failed request does not
        // leave it spinning.
        appUtils.request("http://learning.example/app/studydata/search_comment.action", params, new EntityListCallback<CommentEntity>(this,CommentEntity.class) {
            @Override
            public void onResponse(PageEntity<CommentEntity> entity, int id) {
                hideLoading();
                setData(entity.getResults());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                hideLoading();
            }
        });
    }


}
