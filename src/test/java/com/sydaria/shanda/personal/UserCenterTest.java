/*
 * Opens MainActivity, switches to the personal centre tab and finds UserCenterFragment. It then
 * checks the centre's counts, pull-to-refresh, and the avatar flow: a sheet offers camera or
 * gallery, a picked image goes to a crop request, and the cropped bitmap is uploaded, stored in
 * SharedPrefs and shown through Picasso. The controller is kept so the activity can be recreated
 * between the pick and its result, and main is replaced with the new instance when that happens.
 */
package com.sydaria.shanda.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedor.utils.SharedPrefs;
import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.home.MainActivity;
import com.sydaria.shanda.activities.home.fragment.UserCenterFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre and changing the avatar. */
public class UserCenterTest extends PersonalTestBase {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private View openUserCenter() {
        loginAsDemo();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The user tab opens the personal centre. Idling the looper lets the fragment transaction
        // run before the view is looked up.
        main.findViewById(R.id.user).performClick();
        shadowOf(main.getMainLooper()).idle();
        return userCenterView();
    }

    private View userCenterView() {
        // Returns the view of the first UserCenterFragment among the current fragments, and fails
        // if none is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment) return f.getView();
        }
        throw new AssertionError("no personal centre");
    }

    /** Picasso hands loaded images over in batches 200 ms apart: lets that time pass. */
    private static boolean showsLoadedImage(View image) {
        // 250 ms covers one 200 ms batch. The image counts as loaded only when its drawable is
        // Picasso's own class, matched by simple name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Object drawable = ((ImageView) image).getDrawable();
        return drawable != null && drawable.getClass().getSimpleName().equals("PicassoDrawable");
    }

    @Test
    public void showsNameAvatarAndUnreadCountsAndRefreshesOnPull() throws Exception {
        // An avatar URL is put in the prefs before opening, so the centre has an image to load.
        SharedPrefs.putString(app, "userHeader", "http://api.example/app/upload/userphoto/default.png");
        final View center = openUserCenter();
        final TextView required = (TextView) center.findViewById(R.id.requiredNumber);
        waitUntil(() -> required.getVisibility() == View.VISIBLE && showsLoadedImage(center.findViewById(R.id.userImage)));
        assertEquals("王小明", text(center, R.id.userNameTv));
        assertEquals("2", required.getText().toString());
        assertEquals("3", text(center, R.id.examNumber));
        // These are the counts before the reads below: 2 required courses, 3 exams, and the
        // unread-notice mark shown.
        assertEquals(View.VISIBLE, center.findViewById(R.id.newMsg).getVisibility());

        // read elsewhere meanwhile: course 1 and notices 2, 3; a pull shows the new counts
        call("studydata/studydata_detail.action", "id", "1", "userId", "1");
        call("personal/notice_detail.action", "id", "2", "userId", "1");
        call("personal/notice_detail.action", "id", "3", "userId", "1");
        // SwipeRefreshLayout offers no getter for its listener, so its private mListener field is
        // read and onRefresh is called directly, as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(center.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        // Reading one required course leaves 1, and reading the notices clears the new-message
        // mark.
        waitUntil(() -> "1".equals(required.getText().toString()));
        assertEquals(View.GONE, center.findViewById(R.id.newMsg).getVisibility());
    }

    private Intent chooseFromSheet(View center, int item) {
        center.findViewById(R.id.userImage).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) sheet.findViewById(R.id.lLayout_content)).getChildAt(item).performClick();
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    @Test
    public void pickedAndCroppedPhotoIsUploadedShownAndSaved() throws Exception {
        View center = openUserCenter();
        // Item 0 asks for the camera and item 1 for the gallery.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, chooseFromSheet(center, 0).getAction());
        Intent pick = chooseFromSheet(center, 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri picked = Uri.fromFile(new File(app.getCacheDir(), "picked.jpg"));
        // Feeding a result for the pick intent makes the screen start a crop of that same image.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());

        Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // The crop result carries the bitmap in the data extra, which the screen uploads.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitUntil(() -> "保存头像成功！".equals(ShadowToast.getTextOfLatestToast()));

        String photo = call("personal/user_info.action", "userId", "1").getString("photoShow");
        // The server names the stored photo after user 1.
        assertTrue(photo, photo.endsWith("_user_1.png"));
        // The prefs hold the same photo path, but under the fixed host the first test also stores
        // instead of the test server's base.
        assertEquals(photo.replace(server.baseUrl(), "http://api.example"), SharedPrefs.getString(app, "userHeader"));
        waitUntil(() -> showsLoadedImage(center.findViewById(R.id.userImage)));
    }

    @Test
    public void photoPickedWhileTheScreenIsRecreatedIsStillCroppedAndUploaded() throws Exception {
        View center = openUserCenter();
        chooseFromSheet(center, 1);
        // recreate destroys and rebuilds the activity, so main must point to the new instance for
        // the shadows below.
        main = controller.recreate().get();
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());

        Uri picked = Uri.fromFile(new File(app.getCacheDir(), "picked.jpg"));
        // Results are delivered here by request code. The code 2 result leads to a crop of the
        // picked image, and the code 3 result with a bitmap leads to the upload.
        shadowOf(main).callOnActivityResult(2, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, shadowOf(main).getNextStartedActivityForResult().intent.getData());
        Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        shadowOf(main).callOnActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitUntil(() -> "保存头像成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The fragment's view was rebuilt, so it is looked up again.
        final View recreated = userCenterView();
        waitUntil(() -> showsLoadedImage(recreated.findViewById(R.id.userImage)));
    }
}
