/*
 * Robolectric test of NoticeActivity against the stub server. It checks that the demo user's three
 * notices are listed, each unread one with a mark. It then taps a row and follows the started
 * intent into NoticeDetailActivity. The detail screen is built from that same intent, so its
 * WebView URL shows which notice id and user the list passed along.
 */
package com.sydaria.shanda;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sydaria.shanda.activities.notice.NoticeActivity;
import com.sydaria.shanda.activities.notice.NoticeDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notices with unread marks; a notice opens its detail page. */
public class NoticeTest extends ServerTestBase {

    @Test
    public void noticesShowUnreadMarksAndOpenTheirDetail() throws Exception {
        loginAsDemo();
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) notices.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // A second of simulated looper time lets the RecyclerView lay out its rows, so
        // findViewHolderForAdapterPosition does not return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String[] titles = {"学习平台维护公告", "院感防控月度考核安排", "关于开展护理技能培训的通知"};
        int[] marks = {View.VISIBLE, View.VISIBLE, View.GONE}; // demo has read notice 1 only
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.noticeTitle)).getText().toString());
            assertEquals(marks[i], row.findViewById(R.id.newMsg).getVisibility());
        }

        // Row 0 carries notice id 3, as the URL check below confirms.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(notices).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), open.getComponent().getClassName());
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        String url = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL is the server's mobile page with a hash route; the notice id and user id follow
        // the "#", so they are matched with contains.
        assertTrue(url, url.startsWith(server.baseUrl() + "/app/mobile/home.html#")
                && url.contains("notice-detail.html?id=3&userId=1"));
    }
}
