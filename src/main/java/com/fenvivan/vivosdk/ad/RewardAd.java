/*
 * Bridges a vivo reward video ad to Unity. init stores the Activity, loadAd builds and loads a
 * fresh ad for the given id on the UI thread, and showAd displays the ad held from the latest
 * load. Every ad and video lifecycle event is forwarded to Unity as a string naming the event. All
 * events go to the same receiver and method. init must run before loadAd or showAd, because both
 * reach the Activity through mActivity.
 */
package com.fenvivan.vivosdk.ad;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.fenvivan.vivosdk.utils.UnityUtils;

public class RewardAd {

    private Activity mActivity;
    /**
     * Replaced on each loadAd call. It stays null until the first load's runnable has run on the
     * UI thread, which showAd checks for.
     */
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;

    public void init(Activity activity) {
        mActivity = activity;
    }

    public void loadAd(final String id) {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdParams.Builder builder = new AdParams.Builder(id);
                    // The two listeners are field initializers, so they already exist when the
                    // first load builds an ad.
                    vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(mActivity, builder.build(), adListener);
                    vivoRewardVideoAd.setMediaListener(mediaListener);
                    vivoRewardVideoAd.loadAd();
                }
            });
        } catch (Exception e) {}
    }

    public void showAd() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The null guard only skips a show before any load. Readiness is not checked
                    // here; Unity learns of it through onAdReady.
                    if (vivoRewardVideoAd != null) {
                        vivoRewardVideoAd.showAd(mActivity);
                    }
                }
            });
        } catch (Exception e) {}
    }

    /**
     * Ad lifecycle events. Each one sends a fixed event name to the AndroidSDKListener receiver's
     * rewardAdCallBack method, for example onRewardVerify when the reward is confirmed.
     */
    private UnifiedVivoRewardVideoAdListener adListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            UnityUtils.callUnity("AndroidSDKListener", "rewardAdCallBack", "onAdReady");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            // The VivoAdError details are not passed on. Unity receives only the event name.
            UnityUtils.callUnity("AndroidSDKListener", "rewardAdCallBack", "onAdFailed");
        }

        @Override
        public void onAdClick() {
            UnityUtils.callUnity("AndroidSDKListener", "rewardAdCallBack", "onAdClick");
        }

        @Override
        public void onAdShow() {
            UnityUtils.callUnity("AndroidSDKListener", "rewardAdCallBack", "onAdShow");
        }

        @Override
        public void onAdClose() {
            UnityUtils.callUnity("AndroidSDKListener", "rewardAdCallBack", "onAdClose");
        }

        @Override
        public void onRewardVerify() {
            UnityUtils.callUnity("AndroidSDKListener", "rewardAdCallBack", "onRewardVerify");
        }
    };
    /**
     * Video playback events share the receiver and method used for ad events, so Unity can tell
     * them apart only by the string argument.
     */
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            UnityUtils.callUnity("AndroidSDKListener", "rewardAdCallBack", "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            UnityUtils.callUnity("AndroidSDKListener", "rewardAdCallBack", "onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            UnityUtils.callUnity("AndroidSDKListener", "rewardAdCallBack", "onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            UnityUtils.callUnity("AndroidSDKListener", "rewardAdCallBack", "onVideoError");
        }

        @Override
        public void onVideoCompletion() {
            UnityUtils.callUnity("AndroidSDKListener", "rewardAdCallBack", "onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            UnityUtils.callUnity("AndroidSDKListener", "rewardAdCallBack", "onVideoCached");
        }
    };
}
