/*
 * Robolectric test of QR sign-in. It grants camera and location permissions, fakes a GPS fix and a
 * geocoder answer, then feeds CaptureActivity one preview frame holding the QR code of a course
 * id. Once the activity finishes, the test asks the stub server for user 1's sign list and checks
 * that the course row is signed with the faked address. geocoderOf reaches the Geocoder inside the
 * app's location helper by reflection, so the address can be planted before scanning. qrFrame
 * builds the frame, and signRow reads the server's view of the result.
 */
package com.sydaria.shanda;

import android.Manifest;
import android.content.Context;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sydaria.shanda.activities.scan.zxing.android.CaptureActivity;
import com.sydaria.shanda.base.BaseAppcation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Scan a course's QR code to sign in to it, with the address the location service reports. */
public class ScanSignTest extends ServerTestBase {

    private static final String ADDRESS = "示范市解放路88号";

    @Test
    public void scanningACoursesCodeSignsInWithTheReportedAddress() throws Exception {
        loginAsDemo();
        // Granted up front so that neither the camera nor the location lookup is refused during
        // the scan.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, ADDRESS);
        // The shadow geocoder returns this one address for any reverse lookup, and the server
        // later holds it as the course's signAddress.
        shadowOf(geocoderOf(BaseAppcation.getInstance().locationHelper)).setFromLocation(Collections.singletonList(address));

        final CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // Robolectric supplies a shadow camera; the preview size must match the 240 by 240 frame
        // so the decoder reads the frame with the right dimensions.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(240, 240);
        camera.setParameters(parameters);
        capture.onPreviewFrame(qrFrame("3", 240), camera); // sign course 3, not yet signed by demo
        // The activity finishing marks the end of the sign request, so the toast is read only
        // after that.
        waitUntil(capture::isFinishing);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());

        JSONObject course = signRow("3");
        assertEquals("yesSign", course.getString("signType"));
        assertEquals(ADDRESS, course.getString("signAddress"));
    }

    /** The Geocoder the Baidu stand-in behind the app's LocationHelper asks for addresses. */
    private static Geocoder geocoderOf(Object helper) throws Exception {
        Field client = helper.getClass().getDeclaredField("client");
        client.setAccessible(true);
        Object locationClient = client.get(helper);
        Field geocoder = locationClient.getClass().getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        return (Geocoder) geocoder.get(locationClient);
    }

    /** A camera preview frame (NV21) whose luminance holds the QR code of the text. */
    private static byte[] qrFrame(String text, int size) throws Exception {
        // The encoder fits the code into a size by size matrix; get(x, y) is true for dark cells.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // NV21 holds a full Y plane of size*size bytes followed by interleaved V/U samples
        // totalling size*size/2 bytes; for 240 that is 57600 + 28800 = 86400.
        byte[] frame = new byte[size * size * 3 / 2];
        // 128 is neutral chroma, so the V/U tail carries no colour; the loop below then overwrites
        // the whole Y plane.
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Dark cells become luminance 0 and light cells 255, stored row-major; for
                // example, x=10, y=2 lands at index 490.
                frame[y * size + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    /**
     * Returns the row whose iD equals courseId, or null when none matches; a null makes the later
     * getString call throw NullPointerException.
     */
    private JSONObject signRow(String courseId) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + "/app/personal/university/querySign/search_signlist.action")
                .post(new FormBody.Builder().add("signUser", "1").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            for (Object row : JSON.parseObject(response.body().string()).getJSONArray("rows")) {
                // The server's key for the course id is iD, compared as a string.
                if (courseId.equals(((JSONObject) row).getString("iD"))) {
                    return (JSONObject) row;
                }
            }
        }
        return null;
    }
}
