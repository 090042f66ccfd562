/*
 * Checks the exam screens against server data: the three-tab exam list, the detail screen and its
 * start button, the exam page, and the wrong-answer list. Each click is followed by reading the
 * started intent from the shadow and building the next activity from it, so its extras and the
 * WebView URL it loads can be asserted. tabList reaches each tab's list through the pager's
 * FragmentTabAdapter, and detail waits until the exam's title is shown.
 */
package com.sydaria.shanda.personal;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.personal.exam.ExamActivity;
import com.sydaria.shanda.activities.personal.exam.ExamDetailActivity;
import com.sydaria.shanda.activities.personal.exam.StartExamActivity;
import com.sydaria.shanda.activities.personal.exam.WrongSubjectActivity;
import com.sydaria.shanda.activities.personal.statistics.StatisticsActivity;
import com.sydaria.shanda.adapter.FragmentTabAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My exams, an exam's detail and page; the wrong-answer book. */
public class MyExamsTest extends PersonalTestBase {

    private RecyclerView tabList(ExamActivity a, int tab) {
        FragmentTabAdapter tabs = (FragmentTabAdapter) ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter();
        // Relies on the tab's fragment already having a view.
        return (RecyclerView) tabs.getItem(tab).getView().findViewById(R.id.recyclerView);
    }

    private String loadedUrl(android.app.Activity page) {
        // Reads the last URL handed to the screen's WebView, taken from its Robolectric shadow.
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void examsInThreeTabsByTypeOpenTheirDetail() throws Exception {
        loginAsDemo();
        final ExamActivity a = Robolectric.buildActivity(ExamActivity.class).setup().get();
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("正式考试", tabs.getTabAt(2).getText().toString());
        // The three tabs load separately, so one condition waits for all of them: 2, 1 and 1
        // exams.
        waitUntil(() -> tabList(a, 0).getAdapter().getItemCount() == 2
                && tabList(a, 1).getAdapter().getItemCount() == 1 && tabList(a, 2).getAdapter().getItemCount() == 1);
        assertEquals("院感防控模拟考试", text(row(tabList(a, 1), 0), R.id.titleTv));

        row(tabList(a, 0), 1).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second row of the first tab carries exam id 2 as a string extra.
        assertEquals("2", detail.getStringExtra("id"));
    }

    private ExamDetailActivity detail(String id, final String title) throws Exception {
        final ExamDetailActivity d = Robolectric.buildActivity(ExamDetailActivity.class,
                new Intent(app, ExamDetailActivity.class).putExtra("id", id)).setup().get();
        // The detail has loaded once userNameTv shows the expected exam title.
        waitUntil(() -> title.equals(text(d, R.id.userNameTv)));
        return d;
    }

    @Test
    public void detailStartsOnlySignedUpExamAndOpensTheExamPage() throws Exception {
        loginAsDemo();
        // Exam 2's start button stays disabled; exam 1's, checked next, is enabled.
        assertFalse(detail("2", "心肺复苏操作要点测试").findViewById(R.id.startExamBnt).isEnabled());

        ExamDetailActivity d = detail("1", "静脉输液操作规范测试");
        assertEquals("20题", text(d, R.id.examNumTv));
        assertEquals("30分钟", text(d, R.id.examTimeTv));
        assertTrue(d.findViewById(R.id.startExamBnt).isEnabled());
        d.findViewById(R.id.startExamBnt).performClick();
        Intent start = shadowOf(d).getNextStartedActivity();
        assertEquals(StartExamActivity.class.getName(), start.getComponent().getClassName());

        String url = loadedUrl(Robolectric.buildActivity(StartExamActivity.class, start).setup().get());
        // Passing the URL as the assert message makes a failure print it. The path is fixed and
        // only the query parameters follow it.
        assertTrue(url, url.startsWith(server.baseUrl() + "/app/mobile/home.html#mobile/module/exam/do-exam.html?"));
        // contains is used so the order of the query parameters does not matter.
        assertTrue(url, url.contains("examId=1") && url.contains("userId=1"));
    }

    @Test
    public void wrongAnswerBookOpensEachPapersWrongQuestions() throws Exception {
        loginAsDemo();
        StatisticsActivity a = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("院感防控模拟考试", text(row(list, 0), R.id.titleTv));
        assertEquals("85 (及格)", text(row(list, 0), R.id.examScoreTv));

        // The second row opens the wrong questions of paper 1, as the query below shows.
        row(list, 1).performClick();
        Intent wrong = shadowOf(a).getNextStartedActivity();
        assertEquals(WrongSubjectActivity.class.getName(), wrong.getComponent().getClassName());
        String url = loadedUrl(Robolectric.buildActivity(WrongSubjectActivity.class, wrong).setup().get());
        assertTrue(url, url.startsWith(server.baseUrl() + "/app/mobile/home.html#mobile/module/wrongqc/view-wrong-qc.html?"));
        assertTrue(url, url.contains("tblExamPaperId=1") && url.contains("userId=1"));
    }
}
