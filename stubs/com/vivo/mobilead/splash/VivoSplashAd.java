/* Stand-in for the vivo ad SDK (an ad service, not rebuilt): a splash ad. A fill puts a plain full-screen view
 * over the activity, with the app's title and description and a skip mark, and answers
 * onADPresent; a tap on it answers onADClicked; the skip mark, or the end of its display time,
 * answers onADDismissed. A failure answers onNoAD. close removes the view and stops its timer.
 */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoSplashAd {
    public static final long DISPLAY_MILLIS = 3000;

    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timer = this::dismiss;
    private FrameLayout view;
    private boolean closed;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        VivoAdError error = VivoAdManager.getInstance().refusal(params.getPositionId());
        VivoAdManager.getInstance().answer(() -> {
            if (closed) {
                return;
            }
            if (error != null) {
                listener.onNoAD(new AdError(error.getCode(), error.getMsg()));
                return;
            }
            view = new FrameLayout(activity);
            TextView ad = VivoAdManager.plainView(activity, params.getPositionId());
            ad.setText(params.getAppTitle() + "\n" + params.getAppDesc());
            ad.setOnClickListener(v -> listener.onADClicked());
            view.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView skip = new TextView(activity);
            skip.setText("跳过");
            skip.setTextColor(Color.WHITE);
            skip.setPadding(32, 32, 32, 32);
            skip.setOnClickListener(v -> dismiss());
            view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            handler.postDelayed(timer, DISPLAY_MILLIS);
            listener.onADPresent();
        });
    }

    private void dismiss() {
        close();
        listener.onADDismissed();
    }

    public void close() {
        closed = true;
        handler.removeCallbacks(timer);
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
