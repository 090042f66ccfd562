/*
 * A list page on RecyclerViewBaseFragment whose only customization is the row adapter, a
 * CourseSearchAdapter bound to the host activity.
 */
package com.sydaria.shanda.activities.category.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.raltedor.ioc.core.annotation.ContentView;
import com.sydaria.shanda.R;
import com.sydaria.shanda.adapter.BaseListAdapter;
import com.sydaria.shanda.adapter.CourseSearchAdapter;
import com.sydaria.shanda.base.RecyclerViewBaseFragment;

@ContentView(R.layout.fragment_resource_list)
public class ResourceListFragment extends RecyclerViewBaseFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public BaseListAdapter getAdapter() {
        // Each call builds a new adapter, and getActivity() is null when the fragment is detached,
        // so this is only meaningful while the fragment is attached.
        return new CourseSearchAdapter(getActivity());
    }
}
