/*
 * Builds two screens directly with Robolectric, each on the server-backed setup from
 * ServerTestBase, and checks only their structure: the tab strip and first list page of the
 * resource list, and that the resource category screen shows a single content root and stays open.
 */
package com.sydaria.shanda.other;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.sydaria.shanda.R;
import com.sydaria.shanda.ServerTestBase;
import com.sydaria.shanda.activities.category.ResouceListActivity;
import com.sydaria.shanda.activities.category.ResourceCategoryActivity;
import com.sydaria.shanda.activities.category.list.ResourceListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The screens nothing in the app opens. */
public class OtherScreensTest extends ServerTestBase {

    @Test
    public void resourceListShowsThreeTabsOfLists() {
        ResouceListActivity activity = Robolectric.buildActivity(ResouceListActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("院内", tabs.getTabAt(1).getText());
        assertEquals("公开", tabs.getTabAt(2).getText());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        // The cast assumes page 0 is a ResourceListFragment. Its view must already exist, so this
        // relies on the pager having filled its pages during setup.
        ResourceListFragment page = (ResourceListFragment) pager.getAdapter().instantiateItem(pager, 0);
        // the fragment's own layout (its @ContentView) holds the list
        assertNotNull(page.getView().findViewById(R.id.recyclerView));
    }

    @Test
    public void resourceCategoryOpensWithItsLayout() {
        ResourceCategoryActivity activity = Robolectric.buildActivity(ResourceCategoryActivity.class).setup().get();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // One child under the content frame means a single layout root was set as content.
        assertEquals(1, content.getChildCount());
        assertTrue(!activity.isFinishing());
    }
}
