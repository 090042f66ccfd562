/*
 * Opens CoursesActivity with the isCompulsory extra set to show either required or collected
 * courses, waits for the server data, then drives its popups and edit mode. The choose helper
 * clicks an opener and then an option inside the popup that opener shows.
 */
package com.sydaria.shanda.personal;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.personal.course.CoursesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My courses, required or collected. */
public class MyCoursesTest extends PersonalTestBase {

    private CoursesActivity a;
    private RecyclerView list;

    private void open(boolean required) {
        loginAsDemo();
        a = Robolectric.buildActivity(CoursesActivity.class,
                new Intent(app, CoursesActivity.class).putExtra("isCompulsory", required)).setup().get();
        list = (RecyclerView) a.findViewById(R.id.recyclerView);
    }

    private String title(int position) {
        return text(row(list, position), R.id.titleTv);
    }

    private void choose(int opener, int option) {
        a.findViewById(opener).performClick();
        // Takes the most recently shown popup, so the opener must be the last view to have shown
        // one.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(option).performClick();
    }

    @Test
    public void requiredCoursesShowNewMarksFilterByStateAndSort() throws Exception {
        open(true);
        // Loads are asynchronous, so each step waits for the expected count instead of asserting
        // at once.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("手卫生与院感防控", title(0));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.newMsg).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.newMsg).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.newMsg).getVisibility());

        choose(R.id.statusTv, R.id.finishedTv);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("静脉输液操作规范", title(0));

        choose(R.id.statusTv, R.id.allTv);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        choose(R.id.sortTv, R.id.downloadProgressTv);
        // Sorting keeps the count at 3, so this waits for the new first title instead.
        waitUntil(() -> "静脉输液操作规范".equals(title(0)));
        assertEquals("心肺复苏操作要点", title(1));
        assertEquals("手卫生与院感防控", title(2));
    }

    @Test
    public void editModeRemovesSelectedCollections() throws Exception {
        open(false);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        a.findViewById(R.id.rightImg).performClick();
        // In edit mode this click selects row 0 for removal.
        row(list, 0).performClick();
        a.findViewById(R.id.selectedDeleteTv).performClick();
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The server's collected total for user 1 has dropped to 1, so the removal reached the
        // server and did not just leave the list.
        assertEquals(1, call("personal/search_personal_studydata.action", "userId", "1", "collectStatus", "1").getIntValue("total"));
    }
}
