/*
 * Robolectric tests of GameAdManager's ad calls. Each test starts the game and runs gameAdInit,
 * then loads and shows an ad, clicks or closes it as a player would, and checks the messages the
 * game heard and the views the ad left over the game's content. Looper idling after each load or
 * show lets posted callbacks arrive before the asserts run.
 */
package com.fenvivan.vivosdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvivan.vivosdk.ad.BannerAd;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 6, 7, 8, 11, 12, 13 and 14: after the app's start and gameAdInit, each ad reaches the game. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /**
     * The three permissions that requestPermission checks, named so each request's expected order
     * can be written plainly.
     */
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    private Activity game;

    @Before
    public void startGame() {
        game = UnityGame.start();
        GameAdManager.gameAdInit();
    }

    /** The containers that the ads add over the game's content, in the order they were added. */
    private ViewGroup container(int index) {
        // Ads add their containers as children of the content view, so index 0 is the first ad
        // container a test creates; each test loads only one kind of ad.
        return (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(index);
    }

    /** Closes the ad dialog that is showing, as a player pressing back would. */
    private static void closeAdDialog() {
        // Idles after back so that the close and reward callbacks have reached the game.
        ShadowDialog.getLatestDialog().onBackPressed();
        UnityGame.idle();
    }

    @Test
    public void permissionsAskedForWhatIsNotGranted() {
        // Walks requestPermission through each mix of granted and denied permissions and checks
        // both the list asked for and the request code.
        ShadowActivity shadow = shadowOf(game);
        shadowOf(game.getApplication()).grantPermissions(PHONE, STORAGE, LOCATION);
        GameAdManager.requestPermission();
        // With all three granted, no request is made at all.
        assertNull(shadow.getLastRequestedPermission());

        // On a fresh install everything is asked for in one request: Android drops a second one.
        shadowOf(game.getApplication()).denyPermissions(PHONE, STORAGE, LOCATION);
        GameAdManager.requestPermission();
        // All three missing gives one request in the order storage, phone, location under code
        // 100.
        assertArrayEquals(new String[]{STORAGE, PHONE, LOCATION}, shadow.getLastRequestedPermission().requestedPermissions);
        assertEquals(100, shadow.getLastRequestedPermission().requestCode);
        shadowOf(game.getApplication()).grantPermissions(PHONE, STORAGE);

        shadowOf(game.getApplication()).denyPermissions(LOCATION);
        GameAdManager.requestPermission();
        assertArrayEquals(new String[]{LOCATION}, shadow.getLastRequestedPermission().requestedPermissions);
        // Only location missing gives a request for location alone under code 1.
        assertEquals(1, shadow.getLastRequestedPermission().requestCode);

        shadowOf(game.getApplication()).grantPermissions(LOCATION);
        shadowOf(game.getApplication()).denyPermissions(STORAGE);
        GameAdManager.requestPermission();
        // With storage missing, phone is asked alongside it even though phone is granted, and the
        // code goes back to 100.
        assertArrayEquals(new String[]{STORAGE, PHONE}, shadow.getLastRequestedPermission().requestedPermissions);
        assertEquals(100, shadow.getLastRequestedPermission().requestCode);

        shadowOf(game.getApplication()).grantPermissions(STORAGE);
        shadowOf(game.getApplication()).denyPermissions(PHONE);
        GameAdManager.requestPermission();
        assertArrayEquals(new String[]{PHONE}, shadow.getLastRequestedPermission().requestedPermissions);
        // Only phone missing gives phone alone under code 1, like the location case.
        assertEquals(1, shadow.getLastRequestedPermission().requestCode);
    }

    @Test
    public void bannerShowsTopCentreAndClosesIntoAReusedContainer() {
        // Loading adds an empty container right away; the ad view only goes into it on show.
        GameAdManager.loadBannerAd();
        UnityGame.idle();
        assertTrue(UnityGame.heard("bannerAdCallBack", "onAdReady"));
        ViewGroup banner = container(0);
        assertEquals(0, banner.getChildCount());

        GameAdManager.showBannerAd();
        assertEquals(1, banner.getChildCount());
        // The banner is pinned to the top, centred horizontally.
        assertEquals(Gravity.TOP | Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertTrue(UnityGame.heard("bannerAdCallBack", "onAdShow"));
        banner.getChildAt(0).performClick();
        assertTrue(UnityGame.heard("bannerAdCallBack", "onAdClick"));

        // Closing hides the container but leaves it in place.
        GameAdManager.closeBannerAd();
        assertEquals(View.GONE, banner.getVisibility());

        GameAdManager.loadBannerAd();
        UnityGame.idle();
        GameAdManager.showBannerAd();
        // A second load and show reuses the same container, makes it visible again, and still
        // holds exactly one child, so the old banner view is replaced rather than added to.
        assertSame(banner, container(0));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void templateShowsFullWidthAndCloses() {
        // The template ad is shown at load time; there is no separate show call, so ready, show
        // and video start are all heard after one idle.
        GameAdManager.loadNativeExpressAd();
        UnityGame.idle();
        ViewGroup template = container(0);
        assertTrue(template.getChildAt(0) instanceof VivoNativeExpressView);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, template.getLayoutParams().width);
        assertTrue(UnityGame.heard("nativeExpressAdCallBack", "onAdReady"));
        assertTrue(UnityGame.heard("nativeExpressAdCallBack", "onAdShow"));
        assertTrue(UnityGame.heard("nativeExpressAdCallBack", "onVideoStart"));

        GameAdManager.closeNativeExpressAd();
        // Closing both hides the container and removes the ad view from it.
        assertEquals(View.GONE, template.getVisibility());
        assertEquals(0, template.getChildCount());
    }

    @Test
    public void rewardIsVerifiedWhenTheVideoCloses() {
        GameAdManager.loadRewardAd();
        UnityGame.idle();
        assertTrue(UnityGame.heard("rewardAdCallBack", "onAdReady"));
        GameAdManager.showRewardAd();
        UnityGame.idle();
        assertTrue(UnityGame.heard("rewardAdCallBack", "onAdShow"));
        // At show the reward is not yet verified; it is reported only when the player closes the
        // video.
        assertFalse(UnityGame.heard("rewardAdCallBack", "onRewardVerify"));

        closeAdDialog();
        assertTrue(UnityGame.heard("rewardAdCallBack", "onRewardVerify"));
        assertTrue(UnityGame.heard("rewardAdCallBack", "onAdClose"));
    }

    @Test
    public void interstitialsAnswerUnderTheirOwnCallbacks() {
        GameAdManager.loadInterstitialVideoAd();
        UnityGame.idle();
        GameAdManager.showInterstitialVideoAd();
        UnityGame.idle();
        closeAdDialog();
        assertTrue(UnityGame.heard("interstitialVideoAdCallBack", "onAdShow"));
        assertTrue(UnityGame.heard("interstitialVideoAdCallBack", "onAdClose"));
        // The video's events must not also arrive under the image interstitial's callback name.
        assertFalse(UnityGame.heard("interstitialAdCallBack", "onAdShow"));

        // The image interstitial then runs through the same load, show and close cycle under
        // interstitialAdCallBack.
        GameAdManager.loadInterstitialAd();
        UnityGame.idle();
        GameAdManager.showInterstitialAd();
        UnityGame.idle();
        closeAdDialog();
        assertTrue(UnityGame.heard("interstitialAdCallBack", "onAdShow"));
        assertTrue(UnityGame.heard("interstitialAdCallBack", "onAdClose"));
    }

    @Test
    public void emptyPositionIdReachesTheGameAsFailure() {
        // Builds a BannerAd directly so an empty position id can be passed, which GameAdManager
        // does not allow.
        BannerAd banner = new BannerAd();
        banner.init(game);
        banner.loadAd("");
        UnityGame.idle();
        // The failure reaches the game under the same callback name that a normal banner uses.
        assertTrue(UnityGame.heard("bannerAdCallBack", "onAdFailed"));
    }
}
