/*
 * Walks the view tree depth-first and sets Typeface.DEFAULT on every TextView, subclasses such as
 * Button and EditText included. Only ViewGroups are descended into; other leaf views are left as
 * they are.
 */
package com.bx.frame.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Gives every text of a view tree the app's typeface.
 */
public class FontUtils {

    public static void logingViewFont(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(Typeface.DEFAULT);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                logingViewFont(group.getChildAt(i));
            }
        }
    }
}
