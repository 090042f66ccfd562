package com.sydaria.shanda.library;

import android.content.Intent;
import android.widget.TextView;

import com.sydaria.shanda.R;
import com.sydaria.shanda.ServerTestBase;
import com.sydaria.shanda.activities.personal.exam.ExamDetailActivity;
import com.sydaria.shanda.activities.personal.exam.StartExamActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rule test: com.raltedor.ioc injects the layout, views and clicks of a screen, private members
 * included, and finds them in superclasses (the screen is used through a subclass of its own).
 * A fragment's content view: OtherScreensTest (the resource list's pages).
 */
public class InjectionTest extends ServerTestBase {

    /**
     * An empty subclass: the layout, views and click handler are declared only in
     * ExamDetailActivity, so anything working here was found in the superclass.
     */
    public static class ExamDetailScreen extends ExamDetailActivity {
    }

    @Test
    public void privateViewsAndClickOfTheSuperclassAreInjected() throws Exception {
        loginAsDemo();
        Intent intent = new Intent().putExtra("id", "1");
        final ExamDetailScreen screen = Robolectric.buildActivity(ExamDetailScreen.class, intent).setup().get();
        final TextView title = (TextView) screen.findViewById(R.id.userNameTv);
        // The title is filled only after the server answers.
        waitUntil(() -> title.getText().length() > 0);
        assertEquals("静脉输液操作规范测试", title.getText().toString());

        // The click reaches a handler that is bound by injection into a private superclass member.
        screen.findViewById(R.id.startExamBnt).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(StartExamActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("id"));
    }
}
