/*
 * Shows three resource lists as swipeable tabs. initPager fills a FragmentTabAdapter with three
 * ResourceListFragment pages titled 全部, 院内 and 公开 and sets it on the ViewPager. onCreate then
 * links the injected TabLayout to that pager.
 */
package com.sydaria.shanda.activities.category;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.ioc.core.annotation.InjectView;
import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.category.list.ResourceListFragment;
import com.sydaria.shanda.adapter.FragmentTabAdapter;
import com.sydaria.shanda.base.BaseActivity;

@ContentView(R.layout.activity_resouce_list)
public class ResouceListActivity extends BaseActivity {

    @InjectView(R.id.tabLayout)
    private TabLayout tabLayout;

    @InjectView(R.id.viewPager)
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initPager(viewPager);
        // This must come after initPager, because setupWithViewPager builds its tabs from the
        // titles of the adapter already set on the pager.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initPager(ViewPager viewPager) {
        FragmentTabAdapter pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        // The three pages are separate instances of the same fragment with no arguments, so here
        // they differ only by title.
        pagerAdapter.addFragment(new ResourceListFragment(), "全部");
        pagerAdapter.addFragment(new ResourceListFragment(), "院内");
        pagerAdapter.addFragment(new ResourceListFragment(), "公开");
        viewPager.setAdapter(pagerAdapter);
    }
}
