/*
 * Exercises downloads three ways: through DownloadFileActivity after seeding DownloadFileStorage
 * and the download directory, through the storage's queries directly, and through SelectedAllView
 * on a bare adapter. The saved helper keeps each database row and its file on disk in step, so
 * every deletion can be checked in both places. Another user's rows are seeded alongside to show
 * that listing and deleting stay scoped to the logged-in user.
 */
package com.sydaria.shanda.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.pdf.PDFShowActivity;
import com.sydaria.shanda.activities.personal.download.DownloadFileActivity;
import com.sydaria.shanda.adapter.DownloadFileAdapter;
import com.sydaria.shanda.customview.SelectedAllView;
import com.sydaria.shanda.utils.AppStorage;
import com.sydaria.shanda.utils.database.DownloadFileStorage;
import com.sydaria.shanda.utils.database.entity.DownloadFileEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Downloaded files; the downloads storage and the select-all bar. */
public class DownloadFilesTest extends PersonalTestBase {

    private final DownloadFileStorage storage = DownloadFileStorage.INSTANCE;

    /**
     * Inserts a row whose display name is the prefix plus the resource id, so resource 2 gets the
     * prefix plus 2. It also creates an empty file with the same pdf name in the download
     * directory.
     */
    private File saved(String userId, String resourceId, String pdfName) throws Exception {
        DownloadFileEntity e = new DownloadFileEntity();
        e.setUserId(userId);
        e.setResourceId(resourceId);
        e.setName("课程" + resourceId);
        e.setPdfName(pdfName);
        storage.insertDownloadFileEntity(e);
        File file = new File(AppStorage.getInstance().getDownloadDir(), pdfName);
        file.createNewFile();
        return file;
    }

    @Test
    public void listsOwnDownloadsOpensOneAndDeletesSelected() throws Exception {
        loginAsDemo();
        File first = saved("1", "1", "course1.pdf"), second = saved("1", "2", "course2.pdf");
        // A second user's download that must be neither listed nor removed.
        saved("2", "1", "nurse1.pdf");
        DownloadFileActivity a = Robolectric.buildActivity(DownloadFileActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        // Only user 1's two rows show. loginAsDemo signs in as user 1, the id that the password
        // test's login also returns.
        assertEquals(2, list.getAdapter().getItemCount());
        // Resource 2 was saved last and comes first, so the list is newest first.
        assertEquals("课程2", text(row(list, 0), R.id.titleTv));

        row(list, 0).performClick();
        Intent read = shadowOf(a).getNextStartedActivity();
        assertEquals(PDFShowActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("course2.pdf", read.getStringExtra("pdfName"));

        // rightImg switches to edit mode, after which a row click selects the row instead of
        // opening it. Row 1 is resource 1.
        a.findViewById(R.id.rightImg).performClick();
        row(list, 1).performClick();
        a.findViewById(R.id.selectedDeleteTv).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertNull(storage.loadDownloadFileEntity("1", "1"));
        assertFalse(first.exists());
        assertTrue(second.exists());

        a.findViewById(R.id.selectedAllTv).performClick();
        a.findViewById(R.id.selectedDeleteTv).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(second.exists());
        // Deleting every visible row leaves user 2's row in storage.
        assertNotNull(storage.loadDownloadFileEntity("2", "1"));
    }

    @Test
    public void storageFindsByUserAndResourceOrFileNamePagesAndDeletes() throws Exception {
        for (int i = 1; i <= 5; i++) saved("1", "" + i, "f" + i + ".pdf");
        saved("2", "1", "n1.pdf");
        assertEquals("f1.pdf", storage.loadDownloadFileEntity("1", "1").getPdfName());
        assertNull(storage.loadDownloadFileEntity("1", "9"));
        assertEquals("3", storage.loadDownloadFileEntityByFileName("1", "f3.pdf").getResourceId());
        assertNull(storage.loadDownloadFileEntityByFileName("2", "f3.pdf"));

        // The arguments read as user, page size, offset. Size 2 from offset 0 gives the two newest
        // rows, 5 then 4, and offset 4 reaches the oldest, resource 1.
        List<DownloadFileEntity> page = storage.loadMoreDownloadFiles("1", 2, 0);
        assertEquals(Arrays.asList("5", "4"), Arrays.asList(page.get(0).getResourceId(), page.get(1).getResourceId()));
        assertEquals("1", storage.loadMoreDownloadFiles("1", 2, 4).get(0).getResourceId());

        // The return value is the number of rows removed, 1 here.
        assertEquals(1, storage.deleteDownloadFileEntity(page.get(0)));
        assertNull(storage.loadDownloadFileEntity("1", "5"));
        // A page size of 30 exceeds what remains, so all of user 1's rows come back: 5 minus the
        // deleted one leaves 4.
        assertEquals(4, storage.loadMoreDownloadFiles("1", 30, 0).size());
    }

    @Test
    public void selectedAllViewCountsAllSomeAndNone() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SelectedAllView bar = new SelectedAllView(a);
        DownloadFileAdapter adapter = new DownloadFileAdapter(null);
        adapter.replaceItems(Arrays.asList(new DownloadFileEntity(), new DownloadFileEntity(), new DownloadFileEntity()));
        bar.setAdapter(adapter);
        TextView all = (TextView) bar.findViewById(R.id.selectedAllTv), delete = (TextView) bar.findViewById(R.id.selectedDeleteTv);
        // Toggles run in edit mode, as on the screen after rightImg is pressed. The first toggle
        // of an unselected item returns true.
        bar.setEditMode(true);
        assertTrue(bar.toggleItem(adapter, 0));
        bar.toggleItem(adapter, 2);
        assertEquals(2, bar.getSelectedCount());
        // The delete label ends with the selected count in brackets.
        assertTrue(delete.getText().toString().endsWith("(2)"));
        assertEquals("全选", all.getText().toString());

        // With 2 of 3 selected, the label still offers selecting all, so this click selects every
        // item and the label then offers clearing. A second click clears them all.
        all.performClick();
        assertEquals(3, bar.getSelectedCount());
        assertTrue(adapter.getItem(1).isSelected());
        assertEquals("全不选", all.getText().toString());
        all.performClick();
        assertEquals(0, bar.getSelectedCount());
        assertFalse(adapter.getItem(0).isSelected());
    }
}
