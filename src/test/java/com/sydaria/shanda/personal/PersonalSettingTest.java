/*
 * Drives PersonalSettingActivity against the server. It loads the user's details, takes a new
 * address through an input dialog, asks before leaving with unsaved changes, and writes the change
 * only after a confirm dialog, finishing with a result code. EmailUtils' check is also tested on
 * its own.
 */
package com.sydaria.shanda.personal;

import android.app.Dialog;
import android.widget.EditText;

import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.personal.setting.PersonalSettingActivity;
import com.sydaria.shanda.utils.EmailUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Personal settings, and the e-mail check. */
public class PersonalSettingTest extends PersonalTestBase {

    /**
     * Opens the input dialog, types the value and confirms it. The dialog used is the most
     * recently shown one.
     */
    private static void enterEmail(PersonalSettingActivity a, String email) {
        a.findViewById(R.id.emailBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputView)).setText(email);
        dialog.findViewById(R.id.confirmTxt).performClick();
    }

    @Test
    public void showsUserAndSavesConfirmedEmailAskingBeforeLeavingUnsaved() throws Exception {
        loginAsDemo();
        final PersonalSettingActivity a = Robolectric.buildActivity(PersonalSettingActivity.class).setup().get();
        waitUntil(() -> "demo@example.com".equals(text(a, R.id.emailTv)));
        assertEquals("王小明", text(a, R.id.trueNameTv));
        assertEquals("男", text(a, R.id.genderTv));
        assertEquals("护理部", text(a, R.id.departTv));

        enterEmail(a, "not-an-email");
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        // A rejected address leaves the shown one unchanged.
        assertEquals("demo@example.com", text(a, R.id.emailTv));
        enterEmail(a, "wang@example.com");
        assertEquals("wang@example.com", text(a, R.id.emailTv));

        a.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("个人信息已发生修改且未作保存，确定返回？", text(ask.getWindow().getDecorView(), R.id.contentTxt));
        // Back with unsaved changes shows the dialog without finishing, and cancel keeps the
        // screen open.
        assertFalse(a.isFinishing());
        ask.findViewById(R.id.cancelTxt).performClick();
        assertFalse(a.isFinishing());

        a.findViewById(R.id.saveBtn).performClick();
        // Save alone sends nothing yet: the server still holds the old address until the confirm
        // dialog is accepted.
        assertEquals("demo@example.com", call("personal/user_info.action", "userId", "1").getString("email"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTxt).performClick();
        waitUntil(a::isFinishing);
        // After a confirmed save, the screen finishes with result code 771.
        assertEquals(771, shadowOf(a).getResultCode());
        assertEquals("wang@example.com", call("personal/user_info.action", "userId", "1").getString("email"));
    }

    @Test
    public void emailCheck() {
        assertTrue(EmailUtils.isValidEmail("wang.xm@example.com"));
        // A null value, an empty string, a missing domain, a missing local part and an inner space
        // are each refused.
        for (String bad : new String[]{null, "", "wang", "wang@", "@example.com", "wang xm@example.com"}) {
            assertFalse(bad, EmailUtils.isValidEmail(bad));
        }
    }
}
