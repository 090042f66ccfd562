/*
 * Lists signed-in courses from the server and opens the detail of one signed and one unsigned
 * course through the intent each row click starts. The detail shows the sign time and place only
 * for a course that was signed in. Otherwise it hides both the time block and the signed mark.
 */
package com.sydaria.shanda.personal;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.personal.sign.SignCourseActivity;
import com.sydaria.shanda.activities.personal.sign.SignCourseDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Signed-in courses and each one's detail. */
public class SignCourseTest extends PersonalTestBase {

    @Test
    public void detailShowsTimeAndPlaceOnceSignedIn() throws Exception {
        loginAsDemo();
        SignCourseActivity a = Robolectric.buildActivity(SignCourseActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        // Waits for the three courses to arrive from the server.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.alreadySignInImg).getVisibility());
        // Row 1 is signed in and row 0 is not.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.alreadySignInImg).getVisibility());

        row(list, 1).performClick();
        Intent signed = shadowOf(a).getNextStartedActivity();
        assertEquals(SignCourseDetailsActivity.class.getName(), signed.getComponent().getClassName());
        SignCourseDetailsActivity d = Robolectric.buildActivity(SignCourseDetailsActivity.class, signed).setup().get();
        assertEquals("危重症护理进修班", text(d, R.id.courseNameTv));
        assertEquals(View.VISIBLE, d.findViewById(R.id.signTimeLl).getVisibility());
        // contains leaves room for text around the time.
        assertTrue(text(d, R.id.signTimeTv).contains("2024-05-13 08:40"));
        assertEquals("示范市中山路1号示范人民医院", text(d, R.id.signPlaceTv));

        row(list, 0).performClick();
        // The next started intent now comes from the row 0 click.
        d = Robolectric.buildActivity(SignCourseDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("新护士岗前培训", text(d, R.id.courseNameTv));
        assertEquals(View.GONE, d.findViewById(R.id.signTimeLl).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.alreadySignInImg).getVisibility());
    }
}
