/*
 * Stand-in for the valuesfeng AndroidPicturePicker library (io.valuesfeng.picker), which no registry
 * here serves. forResult() opens the system image picker (ACTION_PICK on the images of MediaStore,
 * several at once when count > 1) with startActivityForResult; with the camera enabled the chooser
 * also offers taking a photo, written to a new MediaStore image. PicturePickerUtils.obtainResult
 * reads the chosen images (or the photo) from the result.
 */
package io.valuesfeng.picker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import io.valuesfeng.picker.engine.GlideEngine;
import io.valuesfeng.picker.utils.PickerRequest;

public final class Picker {

    private final Activity mActivity;
    private int mCount = 1;
    private boolean mEnableCamera;

    private Picker(Activity activity) {
        mActivity = activity;
    }

    public static Picker from(Activity activity) {
        return new Picker(activity);
    }

    /** Most images to choose. */
    public Picker count(int count) {
        mCount = count;
        return this;
    }

    public Picker enableCamera(boolean enable) {
        mEnableCamera = enable;
        return this;
    }

    /** The system picker draws its own thumbnails: the engine has nothing to do here. */
    public Picker setEngine(GlideEngine engine) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Unlike the library's own picker, which stops the selection at the count, the system
        // picker only learns that several are allowed and sets no upper limit, so the cap is
        // applied when the result is read.
        if (mCount > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        ContentResolver resolver = mActivity.getContentResolver();
        Uri cameraUri = null;
        Intent intent = pick;
        if (mEnableCamera) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            cameraUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent = Intent.createChooser(pick, "选择图片");
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        PickerRequest.start(mCount, cameraUri, resolver);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
