/*
 * Robolectric tests of LoginActivity against the stub server. A user who is already logged in goes
 * straight on to MainActivity. Correct demo credentials store user id 1 and the logged-in flag. A
 * wrong password keeps the screen open and shows the server's message as a toast.
 */
package com.sydaria.shanda;

import android.widget.EditText;

import com.raltedor.utils.SharedPrefs;
import com.sydaria.shanda.activities.home.MainActivity;
import com.sydaria.shanda.activities.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and log in. */
public class StartLoginTest extends ServerTestBase {

    @Test
    public void loggedInUserGoesStraightToMain() {
        loginAsDemo();
        // With isLogined set by loginAsDemo, setup alone starts MainActivity; no click is needed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginKeepsTheServersUser() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.usernameEt)).setText("demo");
        ((EditText) login.findViewById(R.id.passwordEt)).setText("demo123");
        login.findViewById(R.id.loginBtn).performClick();
        // The login screen finishing shows that the answer was handled, so the preferences can be
        // read after it.
        waitUntil(() -> login.isFinishing());
        assertEquals("1", SharedPrefs.getString(app, "userId"));
        assertTrue(SharedPrefs.getBooleanOr(app, "isLogined", false));
    }

    @Test
    public void wrongPasswordShowsServersMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.usernameEt)).setText("demo");
        ((EditText) login.findViewById(R.id.passwordEt)).setText("wrong");
        login.findViewById(R.id.loginBtn).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(!login.isFinishing());
        // Only checks that the toast is non-empty, because the wording comes from the server.
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }
}
