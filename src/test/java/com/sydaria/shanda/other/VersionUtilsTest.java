/*
 * Checks VersionUtils.isUpdateRequired under Robolectric with versions above, equal to and below
 * the app's own.
 */
package com.sydaria.shanda.other;

import com.sydaria.shanda.utils.VersionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A version is compared with the app's own (version code 111). */
@RunWith(RobolectricTestRunner.class)
public class VersionUtilsTest {

    @Test
    public void onlyANewerVersionRequiresUpdate() {
        assertTrue(VersionUtils.isUpdateRequired(RuntimeEnvironment.getApplication(), "1.1.2"));
        assertTrue(VersionUtils.isUpdateRequired(RuntimeEnvironment.getApplication(), "2.0.0"));
        // A version equal to the app's own is not newer, so it must not ask for an update. The
        // 1.0.9 case shows that older versions are refused too.
        assertFalse(VersionUtils.isUpdateRequired(RuntimeEnvironment.getApplication(), "1.1.1"));
        assertFalse(VersionUtils.isUpdateRequired(RuntimeEnvironment.getApplication(), "1.0.9"));
    }
}
