/*
 * Robolectric tests of SearchActivity reached from two home-screen entry points. The search button
 * opens it with the search bar shown; a section's "more" opens it titled with the department and
 * the bar hidden. The first test picks a course type in NursesChooseActivity and hands the
 * picker's result back with receiveResult, since separately built activities do not exchange
 * results on their own. It then narrows the list further by keyword. titleAt reads a row's title
 * after letting the list lay out.
 */
package com.sydaria.shanda;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sydaria.shanda.activities.course.NursesChooseActivity;
import com.sydaria.shanda.activities.home.MainActivity;
import com.sydaria.shanda.activities.search.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Search courses from the search box, by course type, and from a section's "more". */
public class SearchTest extends ServerTestBase {

    @Test
    public void searchBoxAndCourseTypeFilterTheCourses() throws Exception {
        loginAsDemo();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.search).performClick();
        // The search screen is built from the intent MainActivity actually started, so its extras
        // are the ones the app sends.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchLl).getVisibility());
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 6);

        search.findViewById(R.id.courseTypeTv).performClick();
        // The type picker is started for a result; the recorded request keeps its intent so the
        // reply can be paired with it.
        ShadowActivity.IntentForResult choose = shadowOf(search).getNextStartedActivityForResult();
        NursesChooseActivity types = Robolectric.buildActivity(NursesChooseActivity.class, choose.intent).setup().get();
        final RecyclerView typeList = (RecyclerView) types.findViewById(R.id.recyclerView);
        waitUntil(() -> typeList.getAdapter().getItemCount() == 4); // "全部" and the three types
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Position 1 is the first real type, after 全部 at position 0.
        View nursing = typeList.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("护理基础", ((TextView) nursing).getText().toString());
        nursing.performClick();
        // Delivers the picker's result code and data to the search screen, as if the picker had
        // closed.
        shadowOf(search).receiveResult(choose.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("护理基础", ((TextView) search.findViewById(R.id.courseTypeTv)).getText().toString());
        waitUntil(() -> list.getAdapter().getItemCount() == 3); // courses 1, 4 and 6

        ((EditText) search.findViewById(R.id.searchEt)).setText("伤口");
        search.findViewById(R.id.searchBtn).performClick();
        // The type and keyword filters combine: of the three 护理基础 courses, only one matches 伤口.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("术后伤口护理", titleAt(list, 0));
    }

    @Test
    public void sectionsMoreListsThatDepartmentsCourses() throws Exception {
        loginAsDemo();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView sections = (RecyclerView) main.findViewById(R.id.recyclerView);
        waitUntil(() -> sections.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Row 0 is the 内科 section, so its "more" should open a list titled 内科.
        sections.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.moreTv).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("内科", ((TextView) search.findViewById(R.id.titleApp)).getText().toString());
        // Opened from a section, the search screen keeps the search bar hidden.
        assertEquals(View.GONE, search.findViewById(R.id.searchLl).getVisibility());
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("急性胸痛的识别", titleAt(list, 0));
        assertEquals("心肺复苏操作要点", titleAt(list, 1));
    }

    private static String titleAt(RecyclerView list, int position) {
        // Idles first so the ViewHolder exists, since findViewHolderForAdapterPosition returns
        // null for rows not yet laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.titleTv)).getText().toString();
    }
}
