/*
 * Robolectric tests of the list paging and empty-view rules through SearchActivity, on a
 * 320dp-square screen and against the stub server. One test scrolls the six-course list to its end
 * so page 2 is requested. That page comes back empty, and the test checks that a repeat scroll
 * sends no further request and shows no further toast. The other test searches for a title that
 * matches nothing and expects the empty view to take the list's place.
 */
package com.sydaria.shanda;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.sydaria.shanda.activities.search.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** ListController's rules as the search screen uses them: paging on scroll, the empty view. */
@Config(qualifiers = "w320dp-h320dp") // a short screen: the six courses do not fit
public class ListControllerTest extends ServerTestBase {

    @Test
    public void scrollLoadsTheNextPageAndStopsAtTheLast() throws Exception {
        loginAsDemo();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        // Reaching the last item requests page 2 at once, so the index is already 2 before the
        // answer arrives.
        scrollTo(list, 5);
        assertEquals(2, search.getPageIndex());
        waitUntil(() -> ShadowToast.getLatestToast() != null); // page 2 came back empty
        assertEquals(search.getString(R.string.nomore_data), ShadowToast.getTextOfLatestToast());

        // Scrolling back to the top and down again checks that a list already known to be
        // exhausted is not paged again.
        scrollTo(list, 0);
        scrollTo(list, 5);
        assertEquals(2, search.getPageIndex());
        // Still one toast and six items: no second request was sent and nothing was appended.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyAnswerShowsTheEmptyView() throws Exception {
        loginAsDemo();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("isSearch", true)).setup().get();
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerView);
        final View empty = search.findViewById(R.id.emptyView);
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, empty.getVisibility());
        ((EditText) search.findViewById(R.id.searchEt)).setText("没有这门课");
        search.findViewById(R.id.searchBtn).performClick();
        // The empty answer hides the list and shows emptyView in its place.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * smoothScrollToPosition animates, so 3 seconds of simulated looper time let the scroll finish
     * and the scroll listeners fire.
     */
    private static void scrollTo(RecyclerView list, int position) {
        list.smoothScrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
