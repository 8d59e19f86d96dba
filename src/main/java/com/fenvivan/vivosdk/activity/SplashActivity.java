/*
 * Loads one vivo splash ad, using the placement ID and description from its intent, and reports
 * each ad event to Unity's AndroidSDKListener. It closes itself once the ad is done. The canJump
 * flag, changed by next, onPause and onResume, makes it close only while in the foreground: a
 * dismissal received while paused is remembered and acted on at the next resume. It registers with
 * AppManager so that GameAdManager.closeSplashAd can reach it.
 */
package com.fenvivan.vivosdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.fenvivan.vivosdk.R;
import com.fenvivan.vivosdk.utils.AndroidUtils;
import com.fenvivan.vivosdk.utils.AppManager;
import com.fenvivan.vivosdk.utils.UnityUtils;

/**
 * 启动页
 */
public class SplashActivity extends Activity {
    /**
     * Trace: the first onResume finds false and sets it to true, and onADDismissed then calls
     * next, which finishes. If the activity is paused, canJump becomes false, so a dismissal only
     * sets it back to true, and the next onResume calls next to finish.
     */
    public boolean canJump = false;
    public boolean paused = false;
    private Handler handler = new Handler();
    private VivoSplashAd vivoSplashAd;


    private SplashAdListener mSplashAdListener = new SplashAdListener() {
        @Override
        public void onADDismissed() {
            UnityUtils.callUnity("AndroidSDKListener", "splashAdCallBack", "onADDismissed");
            next();
        }

        @Override
        public void onNoAD(AdError adError) {
            UnityUtils.callUnity("AndroidSDKListener", "splashAdCallBack", "onNoAD");
            next();
        }

        @Override
        public void onADPresent() {
            UnityUtils.callUnity("AndroidSDKListener", "splashAdCallBack", "onADPresent");
        }

        @Override
        public void onADClicked() {
            UnityUtils.callUnity("AndroidSDKListener", "splashAdCallBack", "onADClicked");
            handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The 200 ms delay lets a click that opens another screen
                                        // pause this one first. paused is set in onPause and never
                                        // cleared, so after any pause this delayed close is
                                        // skipped.
                                        if (!paused) {
                                            toNextActivity();
                                        }
                                    }
                                },
                    200);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AppManager.getAppManager().addActivity(this);
        String id = getIntent().getStringExtra("id");
        String desc = getIntent().getStringExtra("desc");

        final int DEFAULT_TIMEOUT = 3 * 1000;
        SplashAdParams.Builder builder = new SplashAdParams.Builder(id);
        builder.setFetchTimeout(DEFAULT_TIMEOUT);
        builder.setAppTitle(AndroidUtils.getAppName(SplashActivity.this));
        builder.setAppDesc(desc);
        builder.setSplashOrientation(1);

        vivoSplashAd = new VivoSplashAd(SplashActivity.this, mSplashAdListener, builder.build());

        vivoSplashAd.loadAd();
    }

    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public void finish() {
        super.finish();
        // Overriding finish removes the closing animation on every exit path, matching the zero
        // transition used when GameAdManager opens this activity.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home return true, so these keys are consumed and cannot leave the splash
        // screen; other keys get the default handling.
        return (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
                || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        if (vivoSplashAd != null) {
            vivoSplashAd.close();
        }
    }
}
