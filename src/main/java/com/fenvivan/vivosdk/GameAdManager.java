/*
 * Bridges game calls to five ad wrappers that share one host activity. gameAdInit takes the Unity
 * activity, then creates and initialises a banner, native, native template, reward and
 * interstitial ad. Each later load call passes the matching ID from SdkAdid to that object, and
 * each show or close call is simply forwarded to it. gameAdInit must run before any other method
 * here, because every field starts null and would throw a NullPointerException on use. Splash ads
 * work differently: they open SplashActivity with the ID and a description as extras, and they are
 * closed through AppManager.
 */
package com.fenvivan.vivosdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.fenvivan.vivosdk.activity.SplashActivity;
import com.fenvivan.vivosdk.ad.BannerAd;
import com.fenvivan.vivosdk.ad.InterstitialAd;
import com.fenvivan.vivosdk.ad.NativeAd;
import com.fenvivan.vivosdk.ad.NativeExpressAd;
import com.fenvivan.vivosdk.ad.RewardAd;
import com.fenvivan.vivosdk.utils.AppManager;
import com.fenvivan.vivosdk.utils.UnityUtils;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class GameAdManager {
    /**
     * Set only by gameAdInit. requestPermission and loadSplashAd also depend on it, so both need
     * gameAdInit to have run first.
     */
    private static Activity unityActivity;

    private static BannerAd bannerAd;
    private static NativeAd nativeAd;
    private static NativeExpressAd nativeExpressAd;
    private static RewardAd rewardAd;
    private static InterstitialAd interstitialAd;

    /**
     * 广告初始化
     */
    public static void gameAdInit() {
        unityActivity = UnityUtils.getActivity();

        bannerAd = new BannerAd();
        bannerAd.init(unityActivity);

        nativeAd = new NativeAd();
        nativeAd.init(unityActivity);

        nativeExpressAd = new NativeExpressAd();
        nativeExpressAd.init(unityActivity);

        rewardAd = new RewardAd();
        rewardAd.init(unityActivity);

        interstitialAd = new InterstitialAd();
        interstitialAd.init(unityActivity);
    }


    /**
     * 请求权限
     */
    public static void requestPermission() {
        try {
            int permission;
            // Android handles one request at a time, so every missing permission goes into one.
            Set<String> permissions = new LinkedHashSet<>();
            int requestCode = 1;
            //android 6.0获取储存权限
            if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(unityActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Storage brings READ_PHONE_STATE with it and request code 100; without storage
                // the request uses code 1, so a result handler can tell them apart only by that code.
                Collections.addAll(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE);
                requestCode = 100;
            }

            // The location check runs on every API level, unlike the storage check, which is
            // guarded by SDK 23.
            permission = ActivityCompat.checkSelfPermission(unityActivity, Manifest.permission.ACCESS_FINE_LOCATION);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            // When storage was missing, this phone-state entry is already in the set and the add
            // does nothing. For example, with storage and phone state denied and location granted,
            // the set is {WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE} and the code is 100.
            permission = ActivityCompat.checkSelfPermission(unityActivity, Manifest.permission.READ_PHONE_STATE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            // Nothing is requested when every permission is already granted. The LinkedHashSet
            // keeps the permissions in the order they were added.
            if (!permissions.isEmpty()) {
                ActivityCompat.requestPermissions(unityActivity, permissions.toArray(new String[0]), requestCode);
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, so the caller gets no signal.
            e.printStackTrace();
        }
    }


    // ---------------底部banner广告------------------
    public static void loadBannerAd() {
        bannerAd.loadAd(SdkAdid.ad_banner);
    }

    public static void showBannerAd() {
        bannerAd.showAd();
    }

    public static void closeBannerAd() {
        bannerAd.closeAd();
    }
    // ---------------底部banner广告-------------------


    // -------------开屏广告------------------
    public static void loadSplashAd(String desc) {
        // 跳转到SplashActivity获取广告
        Intent intent = new Intent(unityActivity, SplashActivity.class);
        // SplashActivity.onCreate reads these two extras under the keys "id" and "desc" to build
        // its ad request.
        intent.putExtra("id", SdkAdid.ad_splash);
        intent.putExtra("desc",desc);
        unityActivity.startActivity(intent);
        // 去掉打开开屏广告 Activity 的过渡动画
        unityActivity.overridePendingTransition(0, 0);
    }

    public static void closeSplashAd() {
        // SplashActivity registers itself with AppManager in onCreate and removes itself in
        // onDestroy, so AppManager holds it only between those two calls.
        AppManager.getAppManager().killActivity(SplashActivity.class);
    }
    // -------------开屏广告------------------


    // ---------------原生广告------------------

    public static void loadNativeAd() {
        nativeAd.loadAd(SdkAdid.ad_native);
    }

    public static void closeNativeAd() {
        nativeAd.closeAd();
    }
    // ---------------原生广告------------------

    // ---------------原生平台模板广告-------------------
    public static void loadNativeExpressAd() {
        // Uses the same ad_native ID as loadNativeAd.
        nativeExpressAd.loadAd(SdkAdid.ad_native);
    }

    public static void closeNativeExpressAd() {
        nativeExpressAd.closeAd();
    }
    // ---------------原生平台模板广告-------------------

    // ---------------激励广告-------------------
    public static void loadRewardAd() {
        rewardAd.loadAd(SdkAdid.ad_reward);
    }

    public static void showRewardAd() {
        rewardAd.showAd();
    }
    // ---------------激励广告-------------------

    // ---------------插屏视频广告-------------------
    public static void loadInterstitialVideoAd() {
        // One InterstitialAd object serves both the video and the image placements, each with its
        // own ID and its own load and show pair.
        interstitialAd.loadVideoAd(SdkAdid.ad_interstitial_video);
    }

    public static void showInterstitialVideoAd() {
        interstitialAd.showVideoAd();
    }
    // ---------------插屏视频广告-------------------

    // ---------------插屏图片广告-------------------
    public static void loadInterstitialAd() {
        interstitialAd.loadAd(SdkAdid.ad_interstitial);
    }

    public static void showInterstitialAd() {
        interstitialAd.showAd();
    }
    // ---------------插屏图片广告-------------------
}
