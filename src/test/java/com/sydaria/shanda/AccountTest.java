/*
 * Robolectric tests of two account flows against the stub server: logging out from personal
 * settings, and leaving the main screen with the back key. Each test first seeds the demo login
 * preferences. It then builds the activity and drives it with clicks or key events. Finally it
 * asserts on preferences, toasts and the started intent.
 */
package com.sydaria.shanda;

import android.view.KeyEvent;

import com.raltedor.utils.SharedPrefs;
import com.sydaria.shanda.activities.home.MainActivity;
import com.sydaria.shanda.activities.login.LoginActivity;
import com.sydaria.shanda.activities.personal.setting.PersonalSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out from personal settings; leave the main screen with two backs. */
public class AccountTest extends ServerTestBase {

    @Test
    public void logoutClearsLoginDataAndOpensLogin() {
        loginAsDemo();
        PersonalSettingActivity settings = Robolectric.buildActivity(PersonalSettingActivity.class).setup().get();
        settings.findViewById(R.id.logoutBtn).performClick();
        // The logout button opens a confirmation dialog, and the preference checks below rely on
        // its confirm view completing the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTxt).performClick();
        assertFalse(SharedPrefs.getBooleanOr(app, "isLogined", false));
        // Cleared credentials read back as empty strings, so they are compared with "" rather than
        // checked for absence.
        assertEquals("", SharedPrefs.getString(app, "userId"));
        assertEquals("", SharedPrefs.getString(app, "password"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void twoBacksLeaveTheMainScreen() {
        loginAsDemo();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the exit toast and leaves the activity running; a second
        // press finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.index_exit), ShadowToast.getTextOfLatestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
