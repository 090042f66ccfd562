/*
 * QR check-in screen: decodes camera preview frames with ZXing and treats the first decoded text
 * as a course id. After one decode, later frames are ignored. It asks the server whether this user
 * already signed that course, and otherwise creates a sign-in carrying the latest address from the
 * shared location helper. Every server outcome ends the activity. The camera opens when the
 * surface exists or after the permission result, and is released when the surface goes or on
 * destroy.
 */
package com.sydaria.shanda.activities.scan.zxing.android;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.ioc.core.annotation.InjectView;
import com.raltedor.utils.SharedPrefs;
import com.raltedor.utils.ToastUtils;
import com.sydaria.shanda.R;
import com.sydaria.shanda.base.BaseActivity;
import com.sydaria.shanda.base.BaseAppcation;
import com.sydaria.shanda.entity.RootEntity;
import com.sydaria.shanda.entity.ScanEntity;
import com.sydaria.shanda.location.LocationHelper;
import com.sydaria.shanda.utils.callback.EntityCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 扫码签到：相机预览帧中的二维码内容为签到课程的id
 */
@ContentView(R.layout.activity_capture)
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback, BDLocationListener {

    /**
     * Base for both the check and create endpoints; each call appends its action name.
     */
    private static final String SIGN_URL = "http://api.example/app/personal/university/createSign/";

    @InjectView(R.id.surfaceView)
    private SurfaceView surfaceView;

    private Camera camera;
    /**
     * One reader is reused for every frame and reset after each attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();
    /**
     * Set once a code is decoded and never cleared here, so this screen acts on at most one code.
     */
    private boolean decoded;
    /**
     * Stays empty until a location with an address arrives, and is sent as-is if none arrived
     * before the sign-in.
     */
    private String address = "";
    private LocationHelper locationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("扫一扫");
        surfaceView.getHolder().addCallback(this);
        locationHelper = BaseAppcation.getInstance().locationHelper;
        // Location starts before the permission check, so it is restarted once the permission
        // result comes back.
        locationHelper.registerListener(this);
        locationHelper.start();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The request code 1 is not checked in the result handler; any result restarts
            // location and tries the camera.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null && bdLocation.getAddrStr() != null) {
            address = bdLocation.getAddrStr();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        locationHelper.stop(); // 授权后重新定位
        locationHelper.start();
        // A valid surface means surfaceCreated already ran, possibly failing to open without
        // permission, so the camera is opened now; otherwise surfaceCreated will open it.
        if (surfaceView.getHolder().getSurface().isValid()) {
            openCamera(surfaceView.getHolder());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /** 没有相机或未获授权时不打开，页面照常显示 */
    private void openCamera(SurfaceHolder holder) {
        // Guards against opening twice from surfaceCreated and the permission result.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            // Rotates only the on-screen preview for portrait; frame data still arrives in sensor
            // orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Covers a partial open: camera is still null if open threw, otherwise the half-set-up
            // camera is stopped and released.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared first so no frame reaches onPreviewFrame after release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (decoded || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Uses the whole frame as the crop area; the default NV21 preview format stores
        // width*height luminance bytes first, which is what this source reads.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            String courseId = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Set before the network call so frames arriving while it runs are dropped.
            decoded = true;
            checkSign(courseId);
        } catch (ReaderException e) {
            // 本帧没有二维码，等待下一帧
        } finally {
            reader.reset();
        }
    }

    private Map<String, String> buildSignParams(String courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("signCourse", courseId);
        params.put("signUser", SharedPrefs.getString(this, "userId"));
        return params;
    }

    /** 查询该课程的签到情况，未签到则签到 */
    private void checkSign(final String courseId) {
        appUtils.post(SIGN_URL + "tblsignuser_check.action", buildSignParams(courseId), new EntityCallback<ScanEntity>(this, ScanEntity.class) {
            @Override
            public void onResponse(ScanEntity entity, int id) {
                // Anything else, including a null entity or another signType, goes on to create
                // the sign-in.
                if (entity != null && "yesSign".equals(entity.getSignType())) {
                    ToastUtils.show(context, "您已签到过该课程");
                    finish();
                } else {
                    createSign(courseId);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Ends the screen after the base handling, so a failed check is not retried by
                // scanning again.
                super.onError(call, e, id);
                finish();
            }
        });
    }

    private void createSign(String courseId) {
        Map<String, String> params = buildSignParams(courseId);
        // The address is read at send time, so it is the latest one received.
        params.put("signAddress", address);
        appUtils.post(SIGN_URL + "create_signuser.action", params, new EntityCallback<RootEntity>(this, RootEntity.class) {
            @Override
            public void onResponse(RootEntity response, int id) {
                // Reports success for any response that reaches onResponse.
                ToastUtils.show(context, "签到成功");
                finish();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // releaseCamera does nothing when the camera is already null, so calling it after
        // surfaceDestroyed is harmless.
        releaseCamera();
        locationHelper.unregisterListener(this);
        locationHelper.stop();
        super.onDestroy();
    }
}
