package com.sydaria.shanda.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sydaria.shanda.R;
import com.sydaria.shanda.ServerTestBase;
import com.sydaria.shanda.activities.resource.ResourceDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** The course screen as its callers open it (HomeCourseAdapter: the course id as the "id" extra). */
abstract class CourseTestBase extends ServerTestBase {

    /** Opens the course as the demo user; returns once its detail has landed. */
    ResourceDetailActivity open(String id) throws Exception {
        // Logs in before every open, so each screen starts with the demo account.
        loginAsDemo();
        Intent intent = new Intent(app, ResourceDetailActivity.class).putExtra("id", id);
        final ResourceDetailActivity a = Robolectric.buildActivity(ResourceDetailActivity.class, intent).setup().get();
        // The file size stays empty until the detail response is bound, so it serves as the
        // landing marker.
        waitUntil(() -> text(a, R.id.fileSizeTv).length() > 0);
        return a;
    }

    static String text(Activity a, int id) {
        // The id must name a TextView, otherwise the cast fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** waitUntil, letting the clock run: for delayed work (image batches, scrolling). */
    void waitTicking(Callable<Boolean> condition) throws Exception {
        waitUntil(() -> {
            // Each poll advances the main looper by 50 ms, so delayed and posted work runs between
            // checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }

    void waitToast(String text) throws Exception {
        // Only the latest toast is compared, so a toast replaced before a poll goes unseen.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
