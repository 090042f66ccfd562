/*
 * Shows a two-option sheet (take a photo or pick from the gallery), starts the camera or gallery
 * for a result, and then feeds the chosen image into the system crop screen. The hosting Activity
 * must pass its own onActivityResult calls into this class's onActivityResult. That method chains
 * request code 1 (camera) or 2 (gallery) into a crop with code 3, whose bitmap goes to the
 * CropCallback. Every intent is launched from the shared activity field, which
 * showPickerWithOptions overwrites, so results arrive at whichever activity was set last.
 */
package com.sydaria.shanda.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.raltedor.utils.UriUtils;
import com.raltedor.utils.AppConstants;
import com.sydaria.shanda.ui.listener.DefaultSelectionCallback;

import java.io.File;

/**
 * 从相机或相册选择照片类
 */
public class PhotoPicker {

    /**
     * Used to launch every intent and resolve gallery paths; replaced on each
     * showPickerWithOptions call.
     */
    private Activity activity;

    public PhotoPicker(Activity activity) {
        this.activity = activity;
    }

    public void showPicker(Activity activity) {
        showPickerWithOptions(activity, new String[] { "拍照", "从相册中选择" });
    }


    public void showPickerWithOptions(Activity activity, String[] options) {
        this.activity = activity;
        showOptions(options);
    }

    public void showOptions(final String... options) {
            // The choice is made by label text, not position: only the exact label "拍照" opens the
            // camera, and any other label, including custom ones, opens the gallery.
            DialogUtils.showStringListSheet(activity, null, options, AppConstants.RESULT_CODE_886, new DefaultSelectionCallback() {
                @Override
                public void onLabelSelected(int position, String text) {
                    super.onLabelSelected(position, text);
                    if (text.equals("拍照")) {
                        startAction(0);
                    } else {
                        startAction(1);
                    }
                }
            });
    }


    private void startAction(int which) {
        switch (which) {
            //拍照
            case 0:
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes its image to temp.jpg in the external storage root;
                // onActivityResult rebuilds the same path to read it back, so the two must stay in
                // sync.
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
                // Request code 1 is matched by the camera branch of onActivityResult.
                activity.startActivityForResult(openCameraIntent, 1);
                break;
            //打开相册
            case 1:
                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 2 is matched by the gallery branch of onActivityResult.
                activity.startActivityForResult(pickIntent, 2);
                break;
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent intent,final CropCallback callback) {
        // Any result except RESULT_CANCELED is handled. The camera branch runs before the
        // null-intent check because it reads the image from temp.jpg rather than from the returned
        // intent.
        if (resultCode != Activity.RESULT_CANCELED) {
            //相机
            if (requestCode == 1) {
                File temp = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
                startCrop(activity, Uri.fromFile(temp));
            }

            if (intent != null) {
                // 相册
                if (requestCode == 2) {
                    // The gallery returns a content URI; it is turned into a file path and then
                    // into a file URI for the crop request.
                    String path = UriUtils.getPath(activity,intent.getData());
                    File outputImage = new File(path);
                    startCrop(activity, Uri.fromFile(outputImage));
                }

                // 裁剪完毕
                if (requestCode == 3) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        // With return-data set to true in startCrop, the cropped bitmap comes back
                        // inline in the extras under "data". The callback fires only if extras
                        // exist and a callback was given.
                        Bitmap photo = extras.getParcelable("data");
                        if (callback!=null){
                            callback.onBitmapReady(photo);
                        }
                    }
                }
            }
        }
    }


    /**
     * Requests a square 1:1 crop scaled to 200x200, returned inline as a bitmap, with request code
     * 3.
     */
    private void startCrop(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200); // 输出图片大小
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, 3);
    }


    public interface CropCallback{
        void onBitmapReady(Bitmap bitmap);
    }

}
