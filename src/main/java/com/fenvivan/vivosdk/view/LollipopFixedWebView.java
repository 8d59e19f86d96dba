/*
 * Only the two-argument constructor exists, which is the one used when the view is inflated from
 * XML. getFixedContext runs inside the super call because the context has to be chosen before the
 * WebView is built.
 */
package com.fenvivan.vivosdk.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that inflates on Android 5.0 and 5.1 too: there it is built on a configuration
 * context, because the activity's own context makes its inflation crash.
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    private static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            // An empty Configuration overrides nothing, so the derived context keeps the base
            // resources; on every other API level the given context is passed through unchanged.
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
