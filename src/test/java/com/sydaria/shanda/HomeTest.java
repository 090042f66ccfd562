/*
 * Robolectric tests of MainActivity's home tab against the stub server. They cover the course
 * sections with their grids and banner image, pull-to-refresh, and the unread-notice mark that
 * both the home and personal centre tabs show. Tests wait on the main looper through waitUntil,
 * because answers arrive on OkHttp threads. pull starts a refresh by calling the layout's listener
 * through reflection instead of simulating a swipe gesture.
 */
package com.sydaria.shanda;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydaria.shanda.activities.home.MainActivity;
import com.sydaria.shanda.adapter.BaseListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's sections and the unread-notice mark. */
public class HomeTest extends ServerTestBase {

    @Test
    public void homeShowsSectionsWithCourseGridsAndNewestAndPullReloads() throws Exception {
        loginAsDemo();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView sections = (RecyclerView) main.findViewById(R.id.recyclerView);
        final ImageView banner = (ImageView) main.findViewById(R.id.bannerImage);
        // There are four rows: three department sections followed by the newest-courses row,
        // matching the names array below.
        waitUntil(() -> sections.getAdapter().getItemCount() == 4);
        waitUntil(() -> { // Picasso hands its images over in batches, 200 ms apart
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return banner.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });
        String[] names = {"内科", "外科", "护理部", "最新课程"};
        // Expected course count per row, paired by index with names; for example, row 2, 护理部,
        // holds 3 courses.
        int[] courses = {2, 1, 3, 3};
        for (int i = 0; i < 4; i++) {
            View row = sections.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) row.findViewById(R.id.typeNameTv)).getText().toString());
            RecyclerView grid = (RecyclerView) row.findViewById(R.id.recyclerViewItem);
            assertEquals(courses[i], grid.getAdapter().getItemCount());
            // Only department rows offer "more"; the last row (i == 3) hides it, so i < 3 selects
            // VISIBLE.
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.moreTv).getVisibility());
        }
        RecyclerView newest = (RecyclerView) sections.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.recyclerViewItem);
        assertEquals("压疮预防与护理", ((TextView) newest.getChildAt(0).findViewById(R.id.nameTv)).getText().toString());

        ((BaseListAdapter) sections.getAdapter()).replaceItems(Collections.emptyList());
        // The adapter was emptied first, so the wait for 4 rows can only pass if this refresh
        // fetched the sections again.
        pull((SwipeRefreshLayout) main.findViewById(R.id.swipeRefreshLayout));
        waitUntil(() -> sections.getAdapter().getItemCount() == 4);
    }

    @Test
    public void unreadNoticeMarkOnHomeAndPersonalCentreGoesOnceAllAreRead() throws Exception {
        loginAsDemo();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.user).performClick();
        // Idling runs the tab switch, so the personal centre fragment is in place before
        // getFragments().get(1) is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Fragment 0 is the home tab and fragment 1 the personal centre; each layout has its own
        // newMsg view.
        final View homeMark = main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.newMsg);
        final View centreMark = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.newMsg);
        waitUntil(() -> homeMark.getVisibility() == View.VISIBLE && centreMark.getVisibility() == View.VISIBLE);

        // Reading notices 2 and 3 as user 1 marks them read on the server; notice 1 is already
        // read for demo, so no unread notices remain.
        for (String id : new String[]{"2", "3"}) { // what the notice page does when it opens
            new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/app/personal/notice_detail.action")
                    .post(new FormBody.Builder().add("id", id).add("userId", "1").build()).build()).execute().close();
        }
        // The pause and resume cycle is what prompts the screens to check unread notices again, so
        // the marks can disappear.
        controller.pause().resume();
        waitUntil(() -> homeMark.getVisibility() == View.GONE && centreMark.getVisibility() == View.GONE);
    }

    /** A pull on the refresh layout: the listener it calls, as the gesture does. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // If the private field is absent, getDeclaredField throws NoSuchFieldException and the
        // test errors. Only the listener runs; the layout's refreshing flag is left as it was.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
