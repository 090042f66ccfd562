/*
 * Drives the course screen ResourceDetailActivity against the test server through the open helper,
 * which logs in as the demo user and returns once the file size is shown. Each test clicks views
 * and then polls with waitUntil, waitTicking or waitToast, because the screen's network and layout
 * work completes after the click returns. Course "1" supplies the detail, collection, rating,
 * comment and exam checks, and course "2" is the case where the exam entry is hidden.
 */
package com.sydaria.shanda.course;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.personal.exam.ExamDetailActivity;
import com.sydaria.shanda.activities.resource.ResourceDetailActivity;
import com.sydaria.shanda.adapter.BaseListAdapter;
import com.sydaria.shanda.entity.CommentEntity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course screen: detail, collection, rating, comments and the course's exam. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseDetailTest extends CourseTestBase {

    @Test
    public void detailShowsTheCourseAndFoldsItsIntroduction() throws Exception {
        // Because open waits until the file size has text, the detail fields checked next are
        // already bound when they are read.
        final ResourceDetailActivity a = open("1");
        assertEquals("静脉输液操作规范", text(a, R.id.nameTv));
        assertEquals(4f, ((RatingBar) a.findViewById(R.id.ratingBar)).getRating(), 0.01);
        assertEquals("8.0分", text(a, R.id.scoreTv));
        assertEquals("13人", text(a, R.id.viewNumTv));
        assertEquals("静脉输液操作规范.pdf", text(a, R.id.fileNameTv));
        // The 938-byte size is the same file that the download test later finds on disk as exactly
        // 938 bytes.
        assertEquals("938B", text(a, R.id.fileSizeTv));
        final ImageView cover = (ImageView) a.findViewById(R.id.userImage);
        // The cover is polled with waitTicking because it loads through delayed main-looper work;
        // only a bitmap exactly 16 pixels wide counts as loaded, so a drawable of any other size
        // does not satisfy the check.
        waitTicking(() -> cover.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == 16);

        final TextView intro = (TextView) a.findViewById(R.id.introTv);
        TextView extend = (TextView) a.findViewById(R.id.extendTv);
        // The "more" toggle only becomes visible after the introduction has been laid out and
        // found to be longer than the folded size, so it is polled rather than read at once.
        waitUntil(() -> extend.getVisibility() == View.VISIBLE);
        assertTrue(intro.getLineCount() > 4);
        assertEquals("更多", extend.getText().toString());
        // While folded, the introduction is clipped to exactly four lines even though it has more
        // than four.
        assertEquals(4 * intro.getLineHeight(), intro.getHeight());
        extend.performClick();
        assertEquals("收起", extend.getText().toString());
        // The height is polled rather than read right after the click; it must end at the full
        // line count times the line height.
        waitUntil(() -> intro.getHeight() == intro.getLineCount() * intro.getLineHeight());
    }

    @Test
    public void collectThenUncollect() throws Exception {
        ResourceDetailActivity a = open("1");
        a.findViewById(R.id.collectionImg).performClick();
        waitToast("收藏成功");
        a.findViewById(R.id.collectionImg).performClick();
        waitToast("取消收藏成功");
    }

    @Test
    public void rateOnceThenTheRatingGivenIsShown() throws Exception {
        ResourceDetailActivity a = open("1");
        a.findViewById(R.id.commentImg).performClick();
        // The latest dialog is the rating dialog that the click has just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(3);
        dialog.findViewById(R.id.confirmTxt).performClick();
        waitToast("评分成功");

        // A second, fresh screen reloads the course, so the existing rating it reports must come
        // back from the server rather than from the first screen's state.
        ResourceDetailActivity again = open("1");
        again.findViewById(R.id.commentImg).performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("您已经给出了评分: 7.0分", ((TextView) shown.findViewById(R.id.titleTxt)).getText().toString());
        // An indicator rating bar cannot be changed by the user, which is how a second rating is
        // refused.
        assertTrue(((RatingBar) shown.findViewById(R.id.ratingBar)).isIndicator());
    }

    @Test
    public void commentsPageInAndAnEmptyCommentIsRefused() throws Exception {
        OkHttpClient client = new OkHttpClient();
        // Thirty comments are posted straight to the server before the screen opens, so the
        // comment list has more than one page.
        for (int i = 0; i < 30; i++) {
            client.newCall(new Request.Builder().url(server.baseUrl() + "/app/studydata/create_comment.action")
                    .post(new FormBody.Builder().add("tblStudyDataId", "1").add("userId", "2").add("content", "c" + i).build())
                    .build()).execute().close();
        }
        ResourceDetailActivity a = open("1");
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.commentLl).getVisibility());
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        // The first page holds exactly these 30 comments.
        waitUntil(() -> list.getAdapter().getItemCount() == 30);
        list.smoothScrollToPosition(29);
        // Scrolling to the last row loads the next page, which adds two more rows for a total of
        // 32; waitTicking lets the scroll's delayed work run.
        waitTicking(() -> list.getAdapter().getItemCount() == 32);

        a.findViewById(R.id.buttonComment).performClick();
        // Sending with no text is refused with a toast.
        waitToast("发送内容，不能为空");
        ((TextView) a.findViewById(R.id.commentLl).findViewById(R.id.commentContentTv)).setText("好课");
        a.findViewById(R.id.buttonComment).performClick();
        // The new comment appears at position 0, so the list is ordered newest first.
        waitUntil(() -> "好课".equals(((CommentEntity) ((BaseListAdapter) list.getAdapter()).getItem(0)).getContent()));
    }

    @Test
    public void examOpensOnceTheCourseIsReadThrough() throws Exception {
        ResourceDetailActivity a = open("1");
        assertEquals(View.VISIBLE, a.findViewById(R.id.takingExamTv).getVisibility());
        a.findViewById(R.id.takingExamTv).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), started.getComponent().getClassName());
        // The course id travels to the exam screen as the "id" extra.
        assertEquals("1", started.getStringExtra("id"));

        // For course "2" the exam entry is hidden altogether.
        assertEquals(View.GONE, open("2").findViewById(R.id.takingExamTv).getVisibility());
    }
}
