/*
 * A single static helper that reads the app's display label through the package manager, using the
 * context's own application info.
 */
package com.fenvivan.vivosdk.utils;

import android.content.Context;

public class AndroidUtils {

    /**
     * The application's label, as the launcher shows it.
     */
    public static String getAppName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
