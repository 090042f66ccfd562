/*
 * Home shell with two bottom tabs that switches between a HomeFragment and a UserCenterFragment in
 * R.id.content by hiding and showing them, never replacing them. Back needs two quick presses to
 * exit. It also completes the avatar flow: UserCenterFragment opens the public photoPicker, and
 * the image comes back through onActivityResult. That image is saved to a file and uploaded, and
 * the resulting URL is cached in SharedPrefs and handed back to UserCenterFragment for display and
 * profile saving.
 */
package com.sydaria.shanda.activities.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.ioc.core.annotation.InjectView;
import com.raltedor.ioc.core.annotation.event.OnClick;
import com.raltedor.utils.SharedPrefs;
import com.raltedor.utils.ToastUtils;
import com.raltedor.utils.AppConstants;
import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.home.fragment.HomeFragment;
import com.sydaria.shanda.activities.home.fragment.UserCenterFragment;
import com.sydaria.shanda.base.BaseActivity;
import com.sydaria.shanda.entity.RootEntity;
import com.sydaria.shanda.image.PhotoPicker;
import com.sydaria.shanda.utils.FileUtil;
import com.sydaria.shanda.utils.callback.EntityCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    /**
     * Static, so it outlives any one instance, but onCreate resets it through selectTab(0). The
     * click handlers compare against it to skip reselecting the current tab.
     */
    private static int currentTab = 0;
    @InjectView(R.id.bottom_home_img)
    private ImageView homeIcon;
    @InjectView(R.id.bottom_user_img)
    private ImageView userIcon;

    private FragmentManager fragmentManager;
    private HomeFragment homeFragment;
    private UserCenterFragment userFragment;
    /**
     * Public so UserCenterFragment can reach the picker through its host; it stays null until
     * onCreate has run.
     */
    public PhotoPicker photoPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = getSupportFragmentManager();
        // 重建时取回系统恢复的页面，不再重复添加
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("home");
        userFragment = (UserCenterFragment) fragmentManager.findFragmentByTag("user");
        // Always starts on the home tab, even after recreation; a restored user fragment is hidden
        // by hideAllFragments.
        selectTab(0);
        photoPicker = new PhotoPicker(this);
    }

    @OnClick(R.id.home)
    public void clickHome(View view) {
        if (currentTab != 0) {
            selectTab(0);
        }
    }

    @OnClick(R.id.user)
    public void clickUser(View view) {
        if (currentTab != 1) {
            selectTab(1);
        }
    }

    /**
     * Any index other than 0 selects the user tab. For example, selectTab(5) shows
     * UserCenterFragment and sets currentTab to 1.
     */
    private void selectTab(final int index) {
        resetTabIcons();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hiding both before showing one keeps exactly one fragment visible. Each fragment is
        // added only the first time its tab is chosen.
        hideAllFragments(ft);
        switch (index) {
            case 0:
                homeIcon.setImageResource(R.drawable.footer_home_select);
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    // This tag must match the one onCreate looks up, or a recreated activity would
                    // add a second HomeFragment.
                    ft.add(R.id.content, homeFragment, "home");
                } else {
                    ft.show(homeFragment);
                }
                currentTab = 0;
                break;

            default:
                userIcon.setImageResource(R.drawable.footer_user_select);
                if (userFragment == null) {
                    userFragment = new UserCenterFragment();
                    ft.add(R.id.content, userFragment, "user");
                } else {
                    ft.show(userFragment);
                }
                currentTab = 1;
                break;
        }
        // commit is asynchronous, so the add or show takes effect on a later main-thread pass, not
        // before this method returns.
        ft.commit();
    }

    private void resetTabIcons() {
        homeIcon.setImageResource(R.drawable.footer_home);
        userIcon.setImageResource(R.drawable.footer_user);
    }

    private void hideAllFragments(FragmentTransaction ft) {
        if (homeFragment != null) ft.hide(homeFragment);
        if (userFragment != null) ft.hide(userFragment);
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * shows the hint.
     */
    private long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within AppConstants.TIME_2000 milliseconds exit. The first shows
            // the hint and records the time, and a second inside the window calls finish. With a
            // window of 2000, presses at t and t+1500 finish the activity, while presses at t and
            // t+2500 only show the hint again.
            if ((System.currentTimeMillis() - lastBackPressTime) > AppConstants.TIME_2000) {
                ToastUtils.show(this, getString(R.string.index_exit));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } else if (keyCode != KeyEvent.KEYCODE_MENU) {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker receives every activity result whatever the request code; the bitmap it
        // reports is what gets saved and uploaded.
        photoPicker.onActivityResult(requestCode, resultCode, data, new PhotoPicker.CropCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                // The name comes from the stored userId, so userId 42 gives user_42. The same name
                // plus .png becomes the upload part's key.
                String fileName = "user_" + SharedPrefs.getString(MainActivity.this.context, "userId");
                File imageFile = FileUtil.saveBitmap(MainActivity.this.context, bitmap, fileName);
                uploadUserPhoto(fileName, imageFile);
            }
        });
    }

    private void uploadUserPhoto(String fileName, File imageFile) {
        // A multipart upload under the form field files; the reply's root is the stored photo name
        // on the server.
        appUtils.upload("http://api.example/app/personal/upload_user_photo.action", null, "files", buildUploadFiles(fileName, imageFile), new EntityCallback<RootEntity>(this, RootEntity.class) {
            @Override
            public void onResponse(RootEntity response, int id) {
                String photoName = response.getRoot();
                // The full URL is cached so UserCenterFragment's loadUserInfo shows the new avatar
                // on later creation. Then the visible image is updated, and the bare photo name is
                // sent on to be saved in the profile.
                SharedPrefs.putString(MainActivity.this.context, "userHeader", "http://api.example/app/upload/userphoto/" + photoName);
                userFragment.showAvatar("http://api.example/app/upload/userphoto/" + photoName);

                userFragment.saveAvatar(photoName);
            }
        });
    }

    /**
     * A single-entry map from part name to file, for example user_42.png mapped to the saved
     * bitmap file.
     */
    private Map<String, File> buildUploadFiles(String fileName, File imageFile) {
        Map<String, File> files = new HashMap<>();
        files.put(fileName + ".png", imageFile);
        return files;
    }
}
