/*
 * Checks how the WebView client signs the stored account into the portal and steers later
 * navigations. The first navigation to the portal address is turned into a form-encoded POST to
 * the HTTPS login action. When that page finishes loading, the client loads the home URL given to
 * its constructor. After that, portal pages load as requested, except the admin page, which is
 * replaced by home.
 */
package com.sydaria.shanda.other;

import android.webkit.WebView;

import com.raltedor.utils.SharedPrefs;
import com.sydaria.shanda.ui.listener.LoginWebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A WebView is logged into the learning portal with the stored account. */
@RunWith(RobolectricTestRunner.class)
public class LoginWebViewClientTest {

    private static final String LEARN = "http://learn.portal.example/learn/";
    /**
     * This is the home page handed to the client, which it loads after login and in place of the
     * admin page.
     */
    private static final String HOME = "http://learn.portal.example/learn/course/1.html";

    @Test
    public void logsInWithStoredAccountThenOpensHome() {
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "username", "demo");
        // The password contains "&" and a space, so the form encoding can be checked.
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "password", "a&b c");
        final String[] posted = new String[2];
        // The anonymous subclass records the URL and body of each POST instead of sending them.
        WebView view = new WebView(RuntimeEnvironment.getApplication()) {
            @Override
            public void postUrl(String url, byte[] postData) {
                posted[0] = url;
                posted[1] = new String(postData);
            }
        };
        LoginWebViewClient client = new LoginWebViewClient(RuntimeEnvironment.getApplication(), HOME);

        // the account goes in the body of a POST over HTTPS, not in the address
        assertTrue(client.shouldOverrideUrlLoading(view, LEARN));
        String login = "https://learn.portal.example/learn/login.action";
        assertEquals(login, posted[0]);
        // In the body, "&" becomes %26 and the space becomes %20 rather than "+".
        assertEquals("j_username=demo&j_password=a%26b%20c", posted[1]);
        // The login goes out only as a POST; no address has been loaded yet.
        assertNull(shadowOf(view).getLastLoadedUrl());
        // Finishing the login page is what triggers the load of home.
        client.onPageFinished(view, login);
        assertEquals(HOME, shadowOf(view).getLastLoadedUrl());

        // a second bounce to the portal is loaded as is, the admin page is replaced by home
        client.shouldOverrideUrlLoading(view, LEARN);
        assertEquals(LEARN, shadowOf(view).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(view, LoginWebViewClient.ADMIN_URL + "?a=1");
        // The admin page is matched even with a query string appended.
        assertEquals(HOME, shadowOf(view).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(view, LEARN + "other.html");
        assertEquals(LEARN + "other.html", shadowOf(view).getLastLoadedUrl());
        client.onPageFinished(view, LEARN);
        // Finishing any page other than the login page loads nothing new.
        assertEquals(LEARN + "other.html", shadowOf(view).getLastLoadedUrl());
    }
}
