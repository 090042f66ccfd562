/*
 * Exercises the com.raltedor.utils helpers under Robolectric's application, with no server
 * involved. The assertions pin down edge behaviour as well as normal results: an empty string for
 * 0 or null, null for requests that cannot be met, and exceptions for missing files or empty
 * arrays. One text asset serves as a known file whose full contents three different readers must
 * return unchanged. The random helpers are sampled 300 times, so that every possible outcome shows
 * up and an unshuffled result stays rare.
 */
package com.sydaria.shanda.library;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;

import com.raltedor.utils.ArrayUtils;
import com.raltedor.utils.AssetDatabaseHelper;
import com.raltedor.utils.DateUtils;
import com.raltedor.utils.DeviceInfo;
import com.raltedor.utils.DigestUtils;
import com.raltedor.utils.DisplayUtils;
import com.raltedor.utils.FileReaderUtils;
import com.raltedor.utils.ObjectStorage;
import com.raltedor.utils.RandomUtils;
import com.raltedor.utils.ResourceUtils;
import com.raltedor.utils.SharedPrefs;
import com.raltedor.utils.StorageUtils;
import com.raltedor.utils.StringUtils;
import com.sydaria.shanda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The utility library com.raltedor.utils (parts whose own text is not empty). */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This asset comes from the test classpath; its first line is the CMap header checked below.
     */
    private static final String ASSET = "com/tom_roush/fontbox/resources/cmap/Identity-V";

    /** The asset as stored, line breaks included. */
    private String assetText() throws Exception {
        // The raw bytes are decoded as UTF-8 so that line breaks are kept; a reader that dropped
        // or changed them would fail the equality checks.
        return new String(app.getAssets().open(ASSET).readAllBytes(), "UTF-8");
    }

    @Test
    public void dates() throws Exception {
        // The timestamp is built in the default time zone, which the formatters are expected to
        // use as well.
        long may20 = new GregorianCalendar(2024, Calendar.MAY, 20, 9, 30).getTimeInMillis();
        assertEquals("2024-05-20", DateUtils.formatDate(may20));
        assertEquals("2024.05.20", DateUtils.formatDotDate(may20));
        assertEquals("2024", DateUtils.formatYear(may20));
        // A timestamp of 0 formats as an empty string rather than as a date in 1970.
        assertEquals("", DateUtils.formatDate(0));
        assertEquals("2024-05", DateUtils.reformat(may20, "yyyy-MM"));
        // Normalising through the "yyyy-MM-dd" pattern drops the time of day, so 09:30 on 20 May
        // becomes midnight of that day.
        assertEquals(new GregorianCalendar(2024, Calendar.MAY, 20).getTime(), DateUtils.normalizeDate(may20, "yyyy-MM-dd"));
        // From 20 to 23 May is counted as 3 days.
        assertEquals(3, DateUtils.daysBetween(DateUtils.parse("2024-05-20", "yyyy-MM-dd"),
                DateUtils.parse("2024-05-23", "yyyy-MM-dd")));
        // A value of 30 seconds yields the "just now" text.
        assertEquals("刚刚", DateUtils.formatRelativeTime(30 * 1000L));
        assertEquals("", DateUtils.formatWithPattern("yyyy", null));
        // A null date gives an empty string, while a blank pattern falls back to the
        // year-month-day form.
        assertEquals("2024-05-20", DateUtils.formatWithPattern(" ", new java.util.Date(may20)));
    }

    @Test
    public void preferencesRoundTrip() {
        SharedPrefs.putValue(app, "s", "text");
        // Each value type goes through its own overload, and getValue returns the type of the
        // default it is given.
        SharedPrefs.putValue(app, "i", 7);
        SharedPrefs.putValue(app, "b", true);
        SharedPrefs.putValue(app, "f", 1.5f);
        SharedPrefs.putValue(app, "l", 1L << 40);
        assertEquals("text", SharedPrefs.getValue(app, "s", ""));
        assertEquals(7, SharedPrefs.getValue(app, "i", 0));
        assertEquals(true, SharedPrefs.getValue(app, "b", false));
        assertEquals(1.5f, SharedPrefs.getValue(app, "f", 0f));
        assertEquals(1L << 40, SharedPrefs.getValue(app, "l", 0L));
        // Missing keys come back as -1 for an int and as an empty string for a string.
        assertEquals(-1, SharedPrefs.getInt(app, "missing"));
        assertEquals("", SharedPrefs.getString(app, "missing"));
        SharedPrefs.removeKeys(app, "s", "i");
        assertFalse(SharedPrefs.contains(app, "s"));
        // After removing "s" and "i", the three keys "b", "f" and "l" remain.
        assertEquals(3, SharedPrefs.getAll(app).size());
        SharedPrefs.clearAll(app);
        assertTrue(SharedPrefs.getAll(app).isEmpty());
    }

    @Test
    public void strings() {
        assertTrue(StringUtils.isBlank(" "));
        assertFalse(StringUtils.isValid(null));
        assertTrue(StringUtils.isValid("a"));
        assertEquals(0, StringUtils.length(null));
        assertEquals("a-b", StringUtils.format("{0}-{1}", "a", "b"));
        // With no arguments, the placeholder is left as it is.
        assertEquals("{0}", StringUtils.format("{0}"));
        assertEquals("护", StringUtils.firstChar("护理"));
        // A blank string has no first character and gives an empty string.
        assertEquals("", StringUtils.firstChar(" "));
        assertEquals("abc", StringUtils.truncate("abcdef", 3));
        assertEquals("ab", StringUtils.truncate("ab", 3));
        // Truncation cuts longer strings, keeps shorter ones whole, and turns null into an empty
        // string.
        assertEquals("", StringUtils.truncate(null, 3));
        assertTrue(StringUtils.randomString("xy", 6).matches("[xy]{6}"));
        // A length of 0 gives null, not an empty string.
        assertNull(StringUtils.randomString("xy", 0));
        // The digest is compared as a fixed 32-character lowercase hex string.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DigestUtils.digest("abc"));
    }

    @Test
    public void randomValues() {
        assertTrue(RandomUtils.randomDigits(8).matches("[0-9]{8}"));
        assertTrue(RandomUtils.randomLetters(8).matches("[a-zA-Z]{8}"));
        assertTrue(RandomUtils.randomUppercase(8).matches("[A-Z]{8}"));
        assertTrue(RandomUtils.randomLowercase(8).matches("[a-z]{8}"));
        assertTrue(RandomUtils.randomAlphanumeric(8).matches("[0-9a-zA-Z]{8}"));
        assertNull(RandomUtils.randomStringFrom("", 3));
        Set<Integer> seen = new HashSet<>();
        // The range excludes its upper bound, so (5, 8) yields only 5, 6 and 7. Over 300 draws,
        // the chance of never seeing one of them is about 3 × (2/3)^300, which is negligible.
        for (int i = 0; i < 300; i++) seen.add(RandomUtils.randomInRange(5, 8));
        assertEquals(new HashSet<>(Arrays.asList(5, 6, 7)), seen);
        assertEquals(5, RandomUtils.randomInRange(5, 5));
        // Equal bounds return the lower bound, and reversed bounds return 0.
        assertEquals(0, RandomUtils.randomInRange(8, 5));
        Integer[] shuffled = {1, 2, 3, 4, 5};
        // The Integer[] overload shuffles in place and returns true; sorting afterwards proves
        // that no element was lost or duplicated.
        assertTrue(RandomUtils.shuffle(shuffled));
        Arrays.sort(shuffled);
        assertArrayEquals(new Integer[]{1, 2, 3, 4, 5}, shuffled);
        int[] sample = RandomUtils.sampleRandom(new int[]{1, 2, 3, 4, 5, 6}, 4);
        Set<Integer> distinct = new HashSet<>();
        for (int v : sample) assertTrue(v >= 1 && v <= 6 && distinct.add(v));
        assertEquals(4, distinct.size());
        // Asking for more samples than there are elements gives null.
        assertNull(RandomUtils.sampleRandom(new int[]{1}, 2));

        // every order of three comes out, a whole int array comes back shuffled, each element can be
        // drawn, and ten elements stay as they were only by rare chance
        Set<String> orders = new HashSet<>();
        Set<Integer> drawn = new HashSet<>();
        int unchanged = 0;
        for (int i = 0; i < 300; i++) {
            Integer[] three = {1, 2, 3};
            RandomUtils.shuffle(three);
            orders.add(Arrays.toString(three));
            // The int[] overload returns the shuffled array instead of a flag.
            int[] all = RandomUtils.shuffle(new int[]{1, 2, 3});
            Arrays.sort(all);
            assertArrayEquals(new int[]{1, 2, 3}, all);
            drawn.add(RandomUtils.sampleRandom(new int[]{1, 2}, 1)[0]);
            Integer[] ten = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
            RandomUtils.shuffle(ten);
            if (Arrays.equals(new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, ten)) unchanged++;
        }
        // Three elements have 3! = 6 orders, and all six must appear.
        assertEquals(6, orders.size());
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), drawn);
        // For a uniform shuffle, ten elements stay in order with probability 1/3628800, so even a
        // handful of unchanged results in 300 tries would point to a biased shuffle.
        assertTrue(unchanged < 5);
    }

    @Test
    public void arrays() {
        String[] a = {"a", "b", "c"};
        // The third argument controls wrapping: "c" has no next element without wrapping (null),
        // and wraps to "a" with it.
        assertEquals("b", ArrayUtils.getNext(a, "a", false));
        assertEquals("a", ArrayUtils.getNext(a, "c", true));
        assertNull(ArrayUtils.getNext(a, "c", false));
        assertEquals("b", ArrayUtils.getPrevious(a, "c", false));
        assertEquals("c", ArrayUtils.getPrevious(a, "a", true));
        // When the current value is not in the array, the given default "z" is returned.
        assertEquals("z", ArrayUtils.getPrevious(a, "x", "z", true));
        assertEquals(30, ArrayUtils.getNext(new int[]{10, 20, 30}, 20, -1, false));
        assertEquals(30L, ArrayUtils.getPrevious(new long[]{10, 20, 30}, 10, -1, true));
        assertTrue(ArrayUtils.isEmpty(new String[0]));
        try {
            // An empty primitive array throws IllegalArgumentException even though a default is
            // supplied.
            ArrayUtils.getNext(new int[0], 1, -1, true);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void filesAndObjectsOnDisk() throws Exception {
        List<String> lines = FileReaderUtils.readAssetLines(app, ASSET);
        assertEquals("%!PS-Adobe-3.0 Resource-CMap", lines.get(0));
        assertEquals(assetText(), FileReaderUtils.readAssetFile(app, ASSET));
        // A missing asset gives null here, while the object store below throws instead.
        assertNull(FileReaderUtils.readAssetFile(app, "missing.txt"));

        File dir = StorageUtils.getAppDirectory("cache", "img", app);
        assertTrue(dir.isDirectory());
        // The directory sits under the app's own external data path, named after the package, with
        // the two given subdirectories.
        assertTrue(dir.getPath().endsWith("/Android/data/com.sydaria.shanda/cache/img"));
        String path = new File(dir, "object.bin").getPath();
        ArrayList<String> saved = new ArrayList<>(Arrays.asList("x", "y"));
        ObjectStorage.saveObject(path, saved);
        assertEquals(saved, ObjectStorage.loadObject(path));
        try {
            // Loading from a file that does not exist throws a RuntimeException rather than
            // returning null.
            ObjectStorage.loadObject(path + ".missing");
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void assetsAndResources() throws Exception {
        assertEquals("shanda", ResourceUtils.getStringResource(app, R.string.app_name));
        // The color comes back as a packed ARGB int with full alpha.
        assertEquals(0xFF2196F3, ResourceUtils.getColorResource(app, R.color.blue));
        assertEquals(assetText(), ResourceUtils.readAssetText(app, ASSET));
        assertNull(ResourceUtils.readAssetText(app, "missing.txt"));

        // The database file is created beforehand in the app's databases directory.
        SQLiteDatabase made = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("kept.db"), null);
        made.execSQL("create table t (name text)");
        ContentValues row = new ContentValues();
        row.put("name", "kept");
        made.insert("t", null, row);
        made.close();
        SQLiteDatabase db = new AssetDatabaseHelper(app, "kept.db").openReadOnly();
        Cursor cursor = db.rawQuery("select name from t", null);
        assertTrue(cursor.moveToFirst());
        // The row written beforehand is still there, so an existing database file is opened as it
        // is.
        assertEquals("kept", cursor.getString(0));
        cursor.close();
        db.close();
        try {
            // With neither a database file nor an asset of that name, opening throws a
            // RuntimeException.
            new AssetDatabaseHelper(app, "missing.db").openReadWrite();
            fail();
        } catch (RuntimeException expected) {
        }
    }

    /**
     * These qualifiers give a 400 × 600 dp screen at density 2, so the pixel sizes are 800 × 1200.
     */
    @Test
    @Config(qualifiers = "w400dp-h600dp-xhdpi")
    public void deviceAndDisplay() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "ab-cd-12");
        // The plain getter strips the dashes from the id, while the OrDefault variant returns it
        // unchanged.
        assertEquals("abcd12", DeviceInfo.getAndroidId(app));
        assertEquals("ab-cd-12", DeviceInfo.getAndroidIdOrDefault(app));
        assertTrue(DeviceInfo.isSdkAtLeast21());
        // no device id without the phone permission: a kept random id instead
        String id = DeviceInfo.getDeviceUniqueId(app);
        assertTrue(id, id.matches("[0-9a-f]{32}"));
        // A second call returns the same id, so the random id is generated once and then reused.
        assertEquals(id, DeviceInfo.getDeviceUniqueId(app));
        assertEquals(2f, DisplayUtils.getDensity(app), 0f);
        assertEquals(800, DisplayUtils.getScreenWidth(app));
        assertEquals(1200, DisplayUtils.getScreenHeight(app));
        assertEquals(20, DisplayUtils.dpToPx(app, 10));
        // 41 px at density 2 is 20.5 dp, returned as 21, so the conversion rounds half up.
        assertEquals(21, DisplayUtils.pxToDp(app, 41));
        // With the default font scale, sp converts like dp: 10 sp is 20 px.
        assertEquals(20, DisplayUtils.spToPx(app, 10));
        assertEquals(10, DisplayUtils.pxToSp(app, 20));
    }
}
