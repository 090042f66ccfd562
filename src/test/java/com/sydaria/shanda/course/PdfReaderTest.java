/*
 * Tests that reading course 2's downloaded PDF in PDFShowActivity sends the progress back to
 * whichever screen started it: the course screen or the downloads list. downloaded() puts the file
 * in place, and read() builds the reader from the intent the opener started for a result, turns
 * pages, leaves, and returns the reader's result intent. Each test then hands that intent back to
 * the opener with receiveResult and code 771, playing the part of the finished reader.
 */
package com.sydaria.shanda.course;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.pdf.PDFShowActivity;
import com.sydaria.shanda.activities.personal.download.DownloadFileActivity;
import com.sydaria.shanda.activities.resource.ResourceDetailActivity;
import com.sydaria.shanda.utils.AppStorage;
import com.sydaria.shanda.utils.database.DownloadFileStorage;
import com.sydaria.shanda.utils.database.entity.DownloadFileEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The downloaded PDF read page by page; the progress goes back to the opening screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfReaderTest extends CourseTestBase {

    /** Course 2's PDF (3 pages) as a finished download leaves it. */
    private void downloaded() throws Exception {
        // Only the file is fetched here and no database row is written; the second test inserts
        // its own row.
        try (InputStream in = new URL(server.baseUrl() + "/app/upload/studydata/course2.pdf").openStream()) {
            // Files.copy without a replace option fails if the target already exists, so each test
            // expects an empty download directory.
            Files.copy(in, new File(AppStorage.getInstance().getDownloadDir(), "course2.pdf").toPath());
        }
    }

    /** Opens the reader the opener started, turns to page {@code pages}, leaves it; returns its result. */
    private Intent read(ShadowActivity.IntentForResult started, int pages) {
        assertEquals(PDFShowActivity.class.getName(), started.intent.getComponent().getClassName());
        PDFShowActivity pdf = Robolectric.buildActivity(PDFShowActivity.class, started.intent).setup().get();
        // The reader always opens on page 1 of 3.
        assertEquals("1/3", text(pdf, R.id.pageTv));
        assertNotNull(((ImageView) pdf.findViewById(R.id.pdfImage)).getDrawable());
        // Reaching page N takes N minus 1 clicks on the next button; for example, page 2 takes one
        // click.
        for (int i = 1; i < pages; i++) {
            pdf.findViewById(R.id.nextBtn).performClick();
        }
        assertEquals(pages + "/3", text(pdf, R.id.pageTv));
        pdf.findViewById(R.id.leftImg).performClick();
        // Leaving through the back image sets result code 771, the same code the tests pass to
        // receiveResult.
        assertEquals(771, shadowOf(pdf).getResultCode());
        return shadowOf(pdf).getResultIntent();
    }

    @Test
    public void previewReportsTheReadingProgressToTheCourse() throws Exception {
        downloaded();
        ResourceDetailActivity a = open("2");
        // Before any reading, the course shows 40 percent.
        assertEquals("40%", text(a, R.id.downloadProgressTv));
        a.findViewById(R.id.previewTv).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(started.intent, 771, read(started, 2));
        // Stopping on page 2 of 3 is 66.67 percent, shown as "66%", so the fraction is cut down to
        // a whole percent and not rounded.
        assertEquals("66%", text(a, R.id.downloadProgressTv));
    }

    @Test
    public void downloadsReportTheReadingProgressToTheirRow() throws Exception {
        loginAsDemo();
        downloaded();
        DownloadFileEntity row = new DownloadFileEntity();
        row.setUserId("1");
        row.setResourceId("2");
        row.setName("心肺复苏操作要点");
        row.setPdfName("course2.pdf");
        DownloadFileStorage.INSTANCE.insertDownloadFileEntity(row);

        DownloadFileActivity files = Robolectric.buildActivity(DownloadFileActivity.class).setup().get();
        RecyclerView list = (RecyclerView) files.findViewById(R.id.recyclerView);
        // The downloads list loads its rows asynchronously, so the test waits for the one seeded
        // row to appear.
        waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(files).getNextStartedActivityForResult();
        shadowOf(files).receiveResult(started.intent, 771, read(started, 3));
        // Reading all 3 of 3 pages gives 100 percent, shown in the row's progress text.
        waitUntil(() -> "已学习：100%".equals(((TextView) list.getChildAt(0).findViewById(R.id.progressTv)).getText().toString()));
    }
}
