/*
 * Changes the password through UpdatePasswordActivity against the server, then checks
 * FormValidator's refusals directly. A refused form reports through a snackbar. An accepted one
 * leads to a toast, then after a delay to the login screen, and afterwards the server accepts the
 * new password.
 */
package com.sydaria.shanda.personal;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.login.LoginActivity;
import com.sydaria.shanda.activities.personal.UpdatePasswordActivity;
import com.sydaria.shanda.image.FormValidator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Change the password, and the form's checks. */
public class PasswordTest extends PersonalTestBase {

    private static void submit(UpdatePasswordActivity a, String old, String pwd, String again) {
        ((EditText) a.findViewById(R.id.oldPwd)).setText(old);
        ((EditText) a.findViewById(R.id.newPwd)).setText(pwd);
        ((EditText) a.findViewById(R.id.againPwd)).setText(again);
        a.findViewById(R.id.saveBtn).performClick();
        // Runs the work the click posted to the main looper, such as showing the snackbar, before
        // callers assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkedFormChangesPasswordThenBackToLogin() throws Exception {
        loginAsDemo();
        final UpdatePasswordActivity a = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        submit(a, "demo123", "secret9", "secret8");
        assertEquals("两次输入的新密码不一致", text(a, R.id.snackbar_text));

        submit(a, "demo123", "secret9", "secret9");
        waitUntil(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Finishing and starting the login screen happen only after looper time passes; 3 seconds
        // of it is enough.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Built from the received intent, the login screen is checked to stay open for a new
        // sign-in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertFalse("login screen stays to sign in anew", login.isFinishing());
        // A real login with the new password returns user 1, so the change reached the server.
        assertEquals("1", call("login.action", "username", "demo", "password", "secret9").getJSONObject("user").getString("userId"));
    }

    @Test
    public void formRefusesEmptyDifferingAndUnchangedPasswords() {
        // The validator needs a view from the screen to report against.
        View view = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get().findViewById(R.id.container);
        assertFalse(FormValidator.validateChangePasswordForm(view, "", "secret9", "secret9"));
        assertFalse(FormValidator.validateChangePasswordForm(view, "demo123", "", ""));
        assertFalse(FormValidator.validateChangePasswordForm(view, "demo123", "secret9", "secret8"));
        // A new password equal to the old one is refused even though both new fields match.
        assertFalse(FormValidator.validateChangePasswordForm(view, "demo123", "demo123", "demo123"));
        assertTrue(FormValidator.validateChangePasswordForm(view, "demo123", "secret9", "secret9"));
    }
}
