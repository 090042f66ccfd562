/*
 * Checks that the public-courses adapter and the video adapter bind an entity's fields into their
 * row views. For each adapter, the test adds one entity, creates a holder under a plain
 * FrameLayout in a bare Activity, binds position 0, and reads the holder's text views directly.
 */
package com.sydaria.shanda.other;

import android.app.Activity;
import android.widget.FrameLayout;

import com.sydaria.shanda.adapter.PublicCoursesAdapter;
import com.sydaria.shanda.adapter.VideoAdapter;
import com.sydaria.shanda.entity.CommentEntity;
import com.sydaria.shanda.entity.PublicCoursesEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The public courses and video adapters bind their rows. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    @Test
    public void rowsShowTheirEntities() {
        // A bare Activity is enough here; it only provides the context for inflating the row
        // layouts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);

        PublicCoursesAdapter courses = new PublicCoursesAdapter(activity);
        PublicCoursesEntity course = new PublicCoursesEntity();
        course.setVideo_name("无菌技术操作");
        courses.addItem(course);
        // The view type passed is 0, and the row is bound at position 0, the entity just added.
        PublicCoursesAdapter.PublicCoursesViewHolder row = courses.onCreateViewHolder(parent, 0);
        courses.onBindViewHolder(row, 0);
        assertEquals("无菌技术操作", row.titleView.getText().toString());

        VideoAdapter videos = new VideoAdapter(activity);
        CommentEntity comment = new CommentEntity();
        comment.setTrueName("王小明");
        comment.setContent("讲得清楚");
        comment.setCreateTimeShow("2024-05-20 09:30");
        videos.addItem(comment);
        // The video adapter's rows show comments, binding the name, content and display time.
        VideoAdapter.VideoViewHolder video = videos.onCreateViewHolder(parent, 0);
        videos.onBindViewHolder(video, 0);
        assertEquals("王小明", video.nameText.getText().toString());
        assertEquals("讲得清楚", video.contentText.getText().toString());
        assertEquals("2024-05-20 09:30", video.timeText.getText().toString());
    }
}
