/*
 * Runs the whole plug-in in one sequence: privacy consent, sign-in, the real-name check, ad
 * set-up, each ad format, the splash screen and exit. Each stage calls a GameManager or
 * GameAdManager method, clicks where needed, and then step idles the looper and prints the
 * messages that arrived since the previous stage. It asserts nothing; its output is the record of
 * what the game hears.
 */
package com.fenvivan.vivosdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.fenvivan.vivosdk.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * The example: plays the game's part, calling the plug-in's static methods in a game's order and
 * clicking what a player would click, and prints every message that the game receives. Left out
 * of the plain test run; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * Index of the first received message not yet printed; it carries over between steps, so each
     * message is printed once.
     */
    private int printed;

    /** Lets the main looper run, then prints what the game received since the last step. */
    private void step(String what) {
        UnityGame.idle();
        System.out.println("== " + what);
        List<String> received = UnityGame.received();
        // Prints only the new tail of the received list; for example, with 3 printed and 5
        // received, entries 3 and 4 are printed and printed ends at 5.
        for (; printed < received.size(); printed++) {
            System.out.println("   game received: " + received.get(printed));
        }
    }

    private static void press(int button) {
        // Does not idle; the caller's next step call lets the click's callbacks run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    }

    @Test
    public void play() {
        Activity game = UnityGame.start();

        GameManager.showPrivacyDialog("https://example.com/privacy", "https://example.com/service");
        UnityGame.idle();
        // Idling first makes sure the privacy dialog exists before the agree button is looked up
        // on the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree_privacy).performClick();
        step("privacy dialog: agree");

        GameManager.gameRegisterCallback();
        GameManager.gameLogin();
        // Idles so that the login dialog is showing before press looks for the latest alert.
        UnityGame.idle();
        press(AlertDialog.BUTTON_POSITIVE);
        step("sign in");

        GameManager.getRealNameInfo();
        step("real-name check");

        GameAdManager.gameAdInit();
        GameAdManager.requestPermission();
        // Robolectric records the permission request without showing it, so its list and code are
        // read back and printed.
        ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
        step("ad set-up and permissions (last asked: " + String.join(", ", asked.requestedPermissions) + ", code " + asked.requestCode + ")");

        GameAdManager.loadBannerAd();
        step("banner: load");
        GameAdManager.showBannerAd();
        step("banner: show");
        GameAdManager.closeBannerAd();
        step("banner: close");

        // The native ad is shown by its load, so it is closed without a show call.
        GameAdManager.loadNativeAd();
        step("native: load");
        GameAdManager.closeNativeAd();
        step("native: close");

        GameAdManager.loadNativeExpressAd();
        step("native template: load");
        GameAdManager.closeNativeExpressAd();
        step("native template: close");

        GameAdManager.loadRewardAd();
        step("reward video: load");
        GameAdManager.showRewardAd();
        step("reward video: show");
        // Back closes the ad's dialog, which is what triggers the close and reward messages.
        ShadowDialog.getLatestDialog().onBackPressed();
        step("reward video: player closes it");

        GameAdManager.loadInterstitialVideoAd();
        step("interstitial video: load");
        GameAdManager.showInterstitialVideoAd();
        step("interstitial video: show");
        ShadowDialog.getLatestDialog().onBackPressed();
        step("interstitial video: player closes it");

        GameAdManager.loadInterstitialAd();
        step("interstitial image: load");
        GameAdManager.showInterstitialAd();
        step("interstitial image: show");
        ShadowDialog.getLatestDialog().onBackPressed();
        step("interstitial image: player closes it");

        GameAdManager.loadSplashAd("每日登录领奖励");
        // loadSplashAd starts a separate activity; Robolectric only records the intent, so the
        // screen is built from it here.
        Intent splash = shadowOf(game).getNextStartedActivity();
        SplashActivity screen = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        step("splash: load (" + splash.getStringExtra("id") + ", " + splash.getStringExtra("desc") + ")");
        // Advances the main looper by five seconds so that the splash's display time runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        step("splash: display time over, screen finishing: " + screen.isFinishing());

        // A second splash is opened to show the other way out, closeSplashAd, instead of the
        // timer.
        GameAdManager.loadSplashAd("每日登录领奖励");
        screen = Robolectric.buildActivity(SplashActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        step("splash: load again");
        GameAdManager.closeSplashAd();
        step("splash: closeSplashAd, screen finishing: " + screen.isFinishing());

        GameManager.gameExit();
        UnityGame.idle();
        // Confirming exit is the last step, after everything else has been printed.
        press(AlertDialog.BUTTON_POSITIVE);
        step("exit: confirm");
    }
}
