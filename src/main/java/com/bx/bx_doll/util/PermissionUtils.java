/*
 * Collects the permissions from the fixed list that are still missing and asks for them in one
 * system request. When none are missing, the caller's PermissionGrant is told synchronously
 * instead, so the answer comes either at once or later through the activity's
 * onRequestPermissionsResult with the same request code.
 */
package com.bx.bx_doll.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the app's runtime permissions in one batch.
 */
public class PermissionUtils {
    /** Request code of the batch; BaseActivity.onRequestPermissionsResult reacts to it. */
    public static final int CODE_MULTI_PERMISSION = 100;

    /** Video (camera), saved videos and feedback pictures (storage), the login code (SMS). */
    private static final String[] requestPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECEIVE_SMS
    };

    /**
     * Called here only when nothing needs asking; after a system request the result does not come
     * through this interface.
     */
    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    /**
     * Requests the permissions not yet granted with CODE_MULTI_PERMISSION; when all are granted
     * already, tells grant at once.
     */
    public static void requestMultiPermissions(Activity activity, PermissionGrant grant) {
        List<String> noGranted = new ArrayList<>();
        for (String permission : requestPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                noGranted.add(permission);
            }
        }
        if (noGranted.isEmpty()) {
            grant.onPermissionGranted(CODE_MULTI_PERMISSION);
            return;
        }
        // Only the missing ones are asked for, so the dialog never lists one already granted; the
        // array sized to the list is filled in place.
        ActivityCompat.requestPermissions(activity, noGranted.toArray(new String[noGranted.size()]),
                CODE_MULTI_PERMISSION);
    }
}
