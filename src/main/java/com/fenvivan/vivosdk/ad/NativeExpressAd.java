/*
 * Shows a vivo SDK template (express) native ad in a full-width FrameLayout overlay on the host
 * Activity, and forwards ad and video events to Unity as nativeExpressAdCallBack messages. init
 * must set the activity first. loadAd runs on the UI thread: it destroys any previous express
 * view, creates and attaches the container once, clears and shows it, then requests an ad sized to
 * the screen width minus side margins. expressListener adds the ready view and attaches
 * mediaListener to it. Both closeAd and the SDK's close callback empty and hide the container.
 */
package com.fenvivan.vivosdk.ad;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.fenvivan.vivosdk.utils.UnityUtils;

public class NativeExpressAd {
    /**
     * Set by init; it must be set before loadAd or closeAd.
     */
    private Activity mActivity;
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    /**
     * The view most recently shown. The next loadAd or closeAd calls destroy on it.
     */
    private VivoNativeExpressView nativeExpressView;
    private FrameLayout nativeContainer;
    //间距边距
    private int mSize = 30;

    public void init(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 加载模板广告
     *
     * @param posID
     */
    public void loadAd(final String posID) {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The old view is destroyed before removeAllViews detaches it.
                    if (nativeExpressView != null) {
                        nativeExpressView.destroy();
                    }
                    if (nativeContainer == null) {
                        nativeContainer = new FrameLayout(mActivity);
                        nativeContainer.setPadding(0, dp2px(mActivity, mSize),
                                0, dp2px(mActivity, mSize));
                        // Match-parent width, unlike NativeAd, so the container spans the screen.
                        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        flp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        mActivity.addContentView(nativeContainer, flp);
                    }
                    nativeContainer.removeAllViews();
                    nativeContainer.setVisibility(View.VISIBLE);

                    // Example width: a 1080 px screen at density 3 makes 30 dp = 90 px, so the
                    // requested width is 1080 - 180 = 900 px.
                    AdParams adParams = new AdParams.Builder(posID)
                            //设置视频自动播放策略
                            .setVideoPolicy(2)
                            //设置期望的视图宽度
                            .setNativeExpressWidth(mActivity.getResources().getDisplayMetrics().widthPixels - dp2px(mActivity, mSize) * 2)
                            .setNativeExpressHegiht(0)
                            .build();
                    nativeExpressAd = new UnifiedVivoNativeExpressAd(mActivity, adParams, expressListener);
                    nativeExpressAd.loadAd();
                }
            });
        } catch (Exception e) {

        }

    }

    private UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView adView) {//广告加载成功回调
            // closeAd came while this load was in flight: the ad stays closed.
            if (nativeContainer.getVisibility() != View.VISIBLE) {
                return;
            }
            // A null view skips rendering, but onAdReady is still reported to Unity.
            if (adView != null) {
                nativeExpressView = adView;
                // Video events of this view go to mediaListener, which forwards each one to Unity.
                nativeExpressView.setMediaListener(mediaListener);
                nativeContainer.removeAllViews();
                nativeContainer.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                nativeContainer.addView(adView, lp);
            }
            UnityUtils.callUnity("AndroidSDKListener", "nativeExpressAdCallBack", "onAdReady");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {//加载广告失败回调
            // The VivoAdError details are not passed on.
            UnityUtils.callUnity("AndroidSDKListener", "nativeExpressAdCallBack", "onAdFailed");
        }

        @Override
        public void onAdClick(VivoNativeExpressView adView) {//广告点击时回调
            UnityUtils.callUnity("AndroidSDKListener", "nativeExpressAdCallBack", "onAdClick");
        }

        @Override
        public void onAdShow(VivoNativeExpressView adView) {//广告展示时回调
            UnityUtils.callUnity("AndroidSDKListener", "nativeExpressAdCallBack", "onAdShow");
        }

        @Override
        public void onAdClose(VivoNativeExpressView adView) {//当广告关闭时会回调该方法
            // Clears and hides the container like closeAd, but does not call destroy on the view.
            nativeContainer.removeAllViews();
            nativeContainer.setVisibility(View.GONE);
            UnityUtils.callUnity("AndroidSDKListener", "nativeExpressAdCallBack", "onAdClose");
        }
    };

    /**
     * Each callback sends only the event name; the VivoAdError in onVideoError is not passed on.
     */
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            //开始播放时回调 (开始及重新开始播放都会callback)
            UnityUtils.callUnity("AndroidSDKListener", "nativeExpressAdCallBack", "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            //视频暂停时回调
            UnityUtils.callUnity("AndroidSDKListener", "nativeExpressAdCallBack", "onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            //在重新开始播放时回调 在video首次播放不会回调。
            UnityUtils.callUnity("AndroidSDKListener", "nativeExpressAdCallBack", "onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            //播放出错时回调 VivoAdError错误信息
            UnityUtils.callUnity("AndroidSDKListener", "nativeExpressAdCallBack", "onVideoError");
        }

        @Override
        public void onVideoCompletion() {
            //播放完成时回调
            UnityUtils.callUnity("AndroidSDKListener", "nativeExpressAdCallBack", "onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            //视频缓存完成
            UnityUtils.callUnity("AndroidSDKListener", "nativeExpressAdCallBack", "onVideoCached");
        }
    };

    //将dp转换为像素
    public int dp2px(Context context, float dp) {
        // The int cast truncates toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 隐藏广告
     */
    public void closeAd() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The view is destroyed before the container is cleared.
                    if (nativeExpressView != null) {
                        nativeExpressView.destroy();
                    }
                    // The container stays attached. Its hidden state makes onAdReady ignore a load
                    // still in flight.
                    if (nativeContainer != null) {
                        nativeContainer.removeAllViews();
                        nativeContainer.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {

        }
    }
}
