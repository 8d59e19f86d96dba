/*
 * Shows a vivo banner ad in a frame container pinned to the top centre of an Activity's content,
 * and reports each SDK event to Unity as a string sent to the "bannerAdCallBack" method of
 * "AndroidSDKListener". init must run first to store the Activity. loadAd builds the ad, onAdReady
 * stores the delivered view, and showAd then attaches that view to the container. All view and SDK
 * work is posted to the UI thread. closeAd destroys the ad and hides the container, and the next
 * loadAd makes the container visible again.
 */
package com.fenvivan.vivosdk.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.fenvivan.vivosdk.utils.UnityUtils;

public class BannerAd {
    /**
     * Set by init; the public methods use it to post their work to the UI thread.
     */
    private Activity mActivity;
    /**
     * Holds the view from the latest onAdReady until showAd attaches it.
     */
    private View bannerView;
    /**
     * Created by the first loadAd and added to the Activity's content, then reused by every later
     * load.
     */
    private FrameLayout bannerContainer;
    private UnifiedVivoBannerAd vivoBannerAd;
    private UnifiedVivoBannerAdListener unifiedVivoBannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdShow() {
            UnityUtils.callUnity("AndroidSDKListener", "bannerAdCallBack", "onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            UnityUtils.callUnity("AndroidSDKListener", "bannerAdCallBack", "onAdFailed");
        }

        @Override
        public void onAdReady(View view) {
            // The view is only stored here, so the banner appears only once showAd runs.
            bannerView = view;
            UnityUtils.callUnity("AndroidSDKListener", "bannerAdCallBack", "onAdReady");
        }

        @Override
        public void onAdClick() {
            UnityUtils.callUnity("AndroidSDKListener", "bannerAdCallBack", "onAdClick");
        }

        @Override
        public void onAdClose() {
            UnityUtils.callUnity("AndroidSDKListener", "bannerAdCallBack", "onAdClose");
        }
    };

    public void init(Activity activity) {
        this.mActivity = activity;
    }

    public void loadAd(final String adUnitId) {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The previous instance is destroyed before the field is replaced, so the old
                    // banner stops before the new one loads.
                    if (vivoBannerAd != null) {
                        vivoBannerAd.destroy();
                    }
                    if (bannerContainer == null) {
                        bannerContainer = new FrameLayout(mActivity);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.TOP | Gravity.CENTER;
                        mActivity.addContentView(bannerContainer, layoutParams);
                    }
                    else {
                        // Clears the old banner view so the next showAd leaves one child; it also
                        // undoes the GONE that closeAd sets.
                        bannerContainer.removeAllViews();
                        bannerContainer.setVisibility(View.VISIBLE);
                    }

                    AdParams.Builder builder = new AdParams.Builder(adUnitId);
                    builder.setRefreshIntervalSeconds(30);//广告轮播广告刷新频率
                    // A new instance is built on each load, and all of them share one listener.
                    vivoBannerAd = new UnifiedVivoBannerAd(mActivity, builder.build(), unifiedVivoBannerAdListener);
                    vivoBannerAd.loadAd();
                }
            });
        }
        catch (Exception e) {
        }
    }

    public void showAd() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The view is cleared after it is added, so a second showAd without a new
                    // onAdReady adds nothing, and a showAd before onAdReady does nothing.
                    if (bannerView != null) {
                        bannerContainer.addView(bannerView);
                        bannerView = null;
                    }
                }
            });
        }
        catch (Exception e) {
        }
    }

    public void closeAd() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (vivoBannerAd != null) {
                        vivoBannerAd.destroy();
                    }
                    if (bannerContainer != null) {
                        // The container is hidden rather than removed, so it stays attached for
                        // the next loadAd to reuse.
                        bannerContainer.setVisibility(View.GONE);
                    }
                }
            });
        }
        catch (Exception e) {
        }
    }
}
