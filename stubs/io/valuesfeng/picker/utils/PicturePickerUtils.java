/*
 * Stand-in for the valuesfeng AndroidPicturePicker library (io.valuesfeng.picker), which no registry
 * here serves: the images the picker opened by Picker.forResult() returned.
 */
package io.valuesfeng.picker.utils;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class PicturePickerUtils {

    private PicturePickerUtils() {
    }

    /** The chosen images (at most the count asked for), or the photo just taken. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && uris.size() < PickerRequest.count(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        Uri photo = PickerRequest.finish(!uris.isEmpty());
        if (photo != null) {
            uris.add(photo);
        }
        return uris;
    }
}
