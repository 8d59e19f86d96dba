/*
 * Robolectric tests of the splash screen. GameAdManager.loadSplashAd starts SplashActivity with
 * the position id and a text as extras, and each test builds that screen from the recorded intent,
 * then checks what the game hears and when the screen finishes: after the display time, at once
 * when there is no ad, or on closeSplashAd.
 */
package com.fenvivan.vivosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenvivan.vivosdk.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 9: the splash screen that loadSplashAd opens. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private Activity game;

    @Before
    public void startGame() {
        game = UnityGame.start();
        GameAdManager.gameAdInit();
    }

    /** Loads the splash as the game does, and opens the screen that the load started. */
    private SplashActivity loadSplash() {
        // The load only records a start intent; the screen is built from it so the test holds the
        // instance.
        GameAdManager.loadSplashAd("每日登录领奖励");
        Intent intent = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @Test
    public void splashShowsThenDismissesAndCloses() {
        SplashActivity splash = loadSplash();
        // The intent carries the splash position id and the text passed to loadSplashAd.
        assertEquals(SdkAdid.ad_splash, splash.getIntent().getStringExtra("id"));
        assertEquals("每日登录领奖励", splash.getIntent().getStringExtra("desc"));
        UnityGame.idle();
        assertTrue(UnityGame.heard("splashAdCallBack", "onADPresent"));
        // The screen stays open while the ad is presented.
        assertFalse(splash.isFinishing());

        // After five seconds of looper time the ad is dismissed and the screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(UnityGame.heard("splashAdCallBack", "onADDismissed"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noAdClosesTheScreen() {
        // An empty position id gets no ad, so the game hears onNoAD and the screen closes itself.
        Intent intent = new Intent(game, SplashActivity.class).putExtra("id", "");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        UnityGame.idle();
        assertTrue(UnityGame.heard("splashAdCallBack", "onNoAD"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void closeSplashAdClosesAnOpenSplash() {
        SplashActivity splash = loadSplash();
        // closeSplashAd finishes the open splash screen without waiting for the display time.
        GameAdManager.closeSplashAd();
        assertTrue(splash.isFinishing());
    }
}
