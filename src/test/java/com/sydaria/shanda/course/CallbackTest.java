/*
 * Robolectric test that EntityCallback and PageCallback turn a server refusal into a toast of the
 * server's message and never call onResponse. Two requests go through AppHelper: a comment with
 * empty content, and a collect-status change for user 99. An AtomicBoolean records whether either
 * callback's onResponse ran.
 */
package com.sydaria.shanda.course;

import com.sydaria.shanda.ServerTestBase;
import com.sydaria.shanda.entity.CollectionEntity;
import com.sydaria.shanda.entity.CommentEntity;
import com.sydaria.shanda.entity.PageEntity;
import com.sydaria.shanda.utils.AppHelper;
import com.sydaria.shanda.utils.callback.EntityCallback;
import com.sydaria.shanda.utils.callback.PageCallback;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The callbacks the course screen uses: a server refusal shows its message, not an answer. */
public class CallbackTest extends ServerTestBase {

    @Test
    public void refusalsShowTheServersMessage() throws Exception {
        // An AtomicBoolean, because onResponse may run on a thread other than the test's.
        final AtomicBoolean answered = new AtomicBoolean();
        Map<String, String> comment = new HashMap<>();
        comment.put("tblStudyDataId", "1");
        comment.put("userId", "1");
        // The empty content is what makes the server refuse this comment.
        comment.put("content", "");
        AppHelper.getInstance().request("http://learning.example/app/studydata/create_comment.action", comment,
                new EntityCallback<CommentEntity>(app, CommentEntity.class) {
                    @Override
                    public void onResponse(CommentEntity response, int id) {
                        answered.set(true);
                    }
                });
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        Map<String, String> collect = new HashMap<>();
        collect.put("ids", "[1]");
        // User 99 is unknown to the server, so this update is refused with 用户不存在.
        collect.put("userId", "99");
        AppHelper.getInstance().request("http://learning.example/app/personal/update_collect_status.action", collect,
                new PageCallback<CollectionEntity>(app, CollectionEntity.class) {
                    @Override
                    public void onResponse(PageEntity<CollectionEntity> entity, int id) {
                        answered.set(true);
                    }
                });
        // Waits for this specific text, because the first refusal's toast is still the latest one
        // when the wait begins.
        waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Checked after both refusals: neither callback delivered a result.
        assertFalse(answered.get());
    }
}
