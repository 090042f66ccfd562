/*
 * Checks the course download button end to end. A download writes course1.pdf into the app's
 * download directory and stores a row in DownloadFileStorage looked up by the ids "1" and "1". A
 * stored row that names a different file makes the screen ask for a new download. Cancelling a
 * stalled transfer leaves no file and no row. The last test points the app, through the
 * "shanda.server" system property, at a local socket that sends only part of the file and then
 * holds the connection open.
 */
package com.sydaria.shanda.course;

import android.app.Dialog;
import android.widget.TextView;

import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.resource.ResourceDetailActivity;
import com.sydaria.shanda.utils.AppStorage;
import com.sydaria.shanda.utils.database.DownloadFileStorage;
import com.sydaria.shanda.utils.database.entity.DownloadFileEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The course's PDF downloads with a progress dialog into the local database. */
public class CourseDownloadTest extends CourseTestBase {

    /**
     * This shared database singleton is used both to seed rows and to check what the screen
     * stored.
     */
    private final DownloadFileStorage storage = DownloadFileStorage.INSTANCE;

    /**
     * This is where a finished download of course 1 lands; the name course1.pdf is also what the
     * stored row records.
     */
    private File pdf() {
        return new File(AppStorage.getInstance().getDownloadDir(), "course1.pdf");
    }

    @Test
    public void downloadKeepsTheFileAndThenSaysAlreadyDownloaded() throws Exception {
        ResourceDetailActivity a = open("1");
        a.findViewById(R.id.downloadTv).performClick();
        // The progress dialog is already showing as soon as the click returns.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitToast("文件下载完成");
        assertEquals("已下载", text(a, R.id.downloadTv));
        // The dialog is dismissed once the completion toast appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(938, pdf().length());
        DownloadFileEntity row = storage.loadDownloadFileEntity("1", "1");
        assertEquals("course1.pdf", row.getPdfName());
        assertEquals("静脉输液操作规范", row.getName());

        // A second click on an already-downloaded course does not download again; it only shows a
        // toast.
        a.findViewById(R.id.downloadTv).performClick();
        waitToast("您已下载");
        // A freshly opened screen also shows the downloaded label, so that state is read back from
        // storage and not from the first screen.
        assertEquals("已下载", text(open("1"), R.id.downloadTv));
    }

    @Test
    public void aChangedFileAsksToDownloadAgain() throws Exception {
        loginAsDemo();
        DownloadFileEntity old = new DownloadFileEntity();
        old.setUserId("1");
        old.setResourceId("1");
        old.setPdfName("old.pdf");
        // The seeded row names old.pdf while the server's file is course1.pdf, and this mismatch
        // is what triggers the prompt.
        storage.insertDownloadFileEntity(old);

        ResourceDetailActivity a = open("1");
        // The prompt appears while the screen opens, without any click.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("该课件已经更换学习文件了，需要重新下载！", ((TextView) ask.findViewById(R.id.contentTxt)).getText().toString());
        assertEquals("下载", text(a, R.id.downloadTv));
        ask.findViewById(R.id.confirmTxt).performClick();
        waitToast("文件下载完成");
        // Confirming the prompt replaces the stored name with the new file's name.
        assertEquals("course1.pdf", storage.loadDownloadFileEntity("1", "1").getPdfName());
        assertTrue(pdf().isFile());
    }

    @Test
    public void aCancelledDownloadKeepsNothing() throws Exception {
        ResourceDetailActivity a = open("1");
        // Port 0 lets the system choose any free port.
        try (ServerSocket stalling = new ServerSocket(0)) {
            // answers part of the file, then stalls until the app gives up
            Thread serve = new Thread(() -> {
                try (Socket s = stalling.accept()) {
                    OutputStream out = s.getOutputStream();
                    // The header promises 938 bytes but only 100 are sent, which is 10.66 percent;
                    // the dialog must read "10%", so the progress is cut down to a whole percent
                    // rather than rounded up.
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 938\r\n\r\n".getBytes("UTF-8"));
                    out.write(new byte[100]);
                    out.flush();
                    // The loop keeps reading until the app closes the connection, so the thread
                    // stays alive exactly as long as the app holds the download open.
                    while (s.getInputStream().read() != -1) {
                    }
                } catch (Exception ignored) {
                }
            });
            serve.start();
            // The property is set only after the course has been opened from the test server; the
            // download started by the next click is meant to reach this socket.
            System.setProperty("shanda.server", "http://127.0.0.1:" + stalling.getLocalPort());
            a.findViewById(R.id.downloadTv).performClick();
            final Dialog dialog = ShadowDialog.getLatestDialog();
            // The wait succeeds only once the partial file exists and the 100 bytes have been
            // counted.
            waitUntil(() -> pdf().isFile() && "10%".equals(((TextView) dialog.findViewById(R.id.downloadProgressTv)).getText().toString()));

            dialog.findViewById(R.id.cancelTxt).performClick();
            // After cancelling, the partial file must be deleted and the app must close the
            // connection, which ends the serving thread.
            waitUntil(() -> !pdf().exists() && !serve.isAlive());
        }
        assertEquals("下载", text(a, R.id.downloadTv));
        // A cancelled download stores no row.
        assertNull(storage.loadDownloadFileEntity("1", "1"));
    }
}
