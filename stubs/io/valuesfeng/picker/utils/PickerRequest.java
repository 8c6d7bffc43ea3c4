/*
 * Stand-in for the valuesfeng AndroidPicturePicker library (io.valuesfeng.picker), which no registry
 * here serves: what the last Picker.forResult() asked for, read back when its result comes.
 */
package io.valuesfeng.picker.utils;

import android.content.ContentResolver;
import android.net.Uri;

public final class PickerRequest {

    private static int sCount = 1;
    private static Uri sCameraUri;
    private static ContentResolver sResolver;

    private PickerRequest() {
    }

    /** count: most images to return; cameraUri: where a photo taken instead is written, or null. */
    public static void start(int count, Uri cameraUri, ContentResolver resolver) {
        sCount = count;
        sCameraUri = cameraUri;
        sResolver = resolver;
    }

    static int count() {
        return sCount;
    }

    /** The photo taken when nothing was picked; an unused photo entry is removed again. */
    static Uri finish(boolean picked) {
        Uri camera = sCameraUri;
        sCameraUri = null;
        if (camera != null && picked) {
            sResolver.delete(camera, null, null);
            return null;
        }
        return camera;
    }
}
