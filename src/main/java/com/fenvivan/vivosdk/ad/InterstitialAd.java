/*
 * Loads and shows two kinds of vivo interstitial ad, a plain one and a video one, on an Activity,
 * and forwards every SDK event to Unity as a string on "AndroidSDKListener". Plain-ad events go to
 * "interstitialAdCallBack" and video-ad events go to "interstitialVideoAdCallBack". Each kind has
 * its own ad field and listener, so the two kinds load and show independently. init must run
 * first, and each kind is loaded and then shown. The video ad also has a media listener for
 * playback events. All SDK calls are posted to the UI thread, so calls run in the order they were
 * made.
 */
package com.fenvivan.vivosdk.ad;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.fenvivan.vivosdk.utils.UnityUtils;

public class InterstitialAd {
    private Activity mActivity;
    /**
     * Replaced on each loadAd; showAd shows whichever instance the latest load created.
     */
    private UnifiedVivoInterstitialAd vivoInterstitialAd;
    /**
     * Sends the same event names as adVideoListener, and only the target Unity method tells the
     * two kinds apart.
     */
    private UnifiedVivoInterstitialAdListener adListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady(boolean isVideo) {
            UnityUtils.callUnity("AndroidSDKListener", "interstitialAdCallBack", "onAdReady");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            UnityUtils.callUnity("AndroidSDKListener", "interstitialAdCallBack", "onAdFailed");
        }

        @Override
        public void onAdClick() {
            UnityUtils.callUnity("AndroidSDKListener", "interstitialAdCallBack", "onAdClick");
        }

        @Override
        public void onAdShow() {
            UnityUtils.callUnity("AndroidSDKListener", "interstitialAdCallBack", "onAdShow");
        }

        @Override
        public void onAdClose() {
            UnityUtils.callUnity("AndroidSDKListener", "interstitialAdCallBack", "onAdClose");
        }
    };

    /**
     * Set only by loadVideoAd and read only by showVideoAd, so it never touches the plain ad.
     */
    private UnifiedVivoInterstitialAd vivoInterstitialVideoAd;
    private UnifiedVivoInterstitialAdListener adVideoListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady(boolean isVideo) {
            UnityUtils.callUnity("AndroidSDKListener", "interstitialVideoAdCallBack", "onAdReady");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            UnityUtils.callUnity("AndroidSDKListener", "interstitialVideoAdCallBack", "onAdFailed");
        }

        @Override
        public void onAdClick() {
            UnityUtils.callUnity("AndroidSDKListener", "interstitialVideoAdCallBack", "onAdClick");
        }

        @Override
        public void onAdShow() {
            UnityUtils.callUnity("AndroidSDKListener", "interstitialVideoAdCallBack", "onAdShow");
        }

        @Override
        public void onAdClose() {
            UnityUtils.callUnity("AndroidSDKListener", "interstitialVideoAdCallBack", "onAdClose");
        }
    };
    /**
     * Attached only to the video ad. Its playback events go to the same Unity method as the video
     * ad's lifecycle events, so Unity gets both kinds of event in one stream.
     */
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            UnityUtils.callUnity("AndroidSDKListener", "interstitialVideoAdCallBack", "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            UnityUtils.callUnity("AndroidSDKListener", "interstitialVideoAdCallBack", "onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            UnityUtils.callUnity("AndroidSDKListener", "interstitialVideoAdCallBack", "onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            UnityUtils.callUnity("AndroidSDKListener", "interstitialVideoAdCallBack", "onVideoError");
        }

        @Override
        public void onVideoCompletion() {
            UnityUtils.callUnity("AndroidSDKListener", "interstitialVideoAdCallBack", "onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            UnityUtils.callUnity("AndroidSDKListener", "interstitialVideoAdCallBack", "onVideoCached");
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
                    // Only the unit id is set, unlike the banner, which also sets a refresh
                    // interval.
                    AdParams.Builder imageBuilder = new AdParams.Builder(adUnitId);
                    vivoInterstitialAd = new UnifiedVivoInterstitialAd(mActivity, imageBuilder.build(), adListener);
                    vivoInterstitialAd.loadAd();
                }
            });
        }
        catch (Exception e) {
        }
    }

    public void loadVideoAd(final String adUnitId) {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdParams.Builder videoBuilder = new AdParams.Builder(adUnitId);
                    vivoInterstitialVideoAd = new UnifiedVivoInterstitialAd(mActivity, videoBuilder.build(),
                            adVideoListener);
                    // Attached before loadVideoAd, so playback events for this load reach
                    // mediaListener.
                    vivoInterstitialVideoAd.setMediaListener(mediaListener);
                    // The video ad uses loadVideoAd here and showVideoAd to show it, rather than
                    // loadAd and showAd.
                    vivoInterstitialVideoAd.loadVideoAd();
                }
            });
        }
        catch (Exception e) {
        }
    }

    public void showVideoAd() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The field is null only if no loadVideoAd has run yet. Because both calls are
                    // posted to the UI thread in order, a show issued after a load sees the
                    // instance. Readiness is reported separately through onAdReady.
                    if (vivoInterstitialVideoAd != null) {
                        vivoInterstitialVideoAd.showVideoAd(mActivity);
                    }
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
                    // A showAd before any loadAd does nothing. Otherwise the latest plain instance
                    // is shown.
                    if (vivoInterstitialAd != null) {
                        vivoInterstitialAd.showAd();
                    }
                }
            });
        }
        catch (Exception e) {
        }
    }
}
