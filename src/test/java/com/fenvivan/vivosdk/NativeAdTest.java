/*
 * Robolectric tests of the self-rendered native ad. The network's reply is set with
 * VivoNativeAd.serveNext, GameAdManager.loadNativeAd draws it into a container over the game, and
 * the tests check which layout, texts, buttons and ad mark the drawn view has for each material
 * mode, ad type, app status and mark field.
 */
package com.fenvivan.vivosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Job 10: the self-rendered native ad, drawn by the plug-in from what the network serves. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private Activity game;

    @Before
    public void startGame() {
        game = UnityGame.start();
        GameAdManager.gameAdInit();
    }

    /**
     * Builds a reply whose title is "ad" plus the mode, e.g. mode 4 gives "ad 4", with three empty
     * image URLs and 480 by 320 image dimensions.
     */
    private static NativeResponse response(int materialMode, int adType) {
        NativeResponse response = new NativeResponse("ad " + materialMode);
        response.materialMode = materialMode;
        response.adType = adType;
        response.imgUrl = Arrays.asList(null, null, null);
        response.imgDimensions = new int[]{480, 320};
        return response;
    }

    /** Loads the native ad as the game does, with the network serving this response; returns the shown ad. */
    private View show(NativeResponse response) {
        // Queues the reply for the next load only.
        VivoNativeAd.serveNext(Collections.singletonList(response));
        GameAdManager.loadNativeAd();
        UnityGame.idle();
        // The drawn ad is the first child of the ad container.
        return container().getChildAt(0);
    }

    private ViewGroup container() {
        return (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String text(View ad, int id) {
        return ((TextView) ad.findViewById(id)).getText().toString();
    }

    @Test
    public void plainAdShowsAndCloses() {
        // Without serveNext, the default reply's title equals SdkAdid.ad_native.
        GameAdManager.loadNativeAd();
        UnityGame.idle();
        assertTrue(UnityGame.heard("nativeAdCallBack", "onADLoaded"));
        assertTrue(UnityGame.heard("nativeAdCallBack", "onAdShow"));
        assertEquals(SdkAdid.ad_native, text(container().getChildAt(0), R.id.tv_title));
        container().getChildAt(0).performClick();
        assertTrue(UnityGame.heard("nativeAdCallBack", "onClick"));

        GameAdManager.closeNativeAd();
        // Closing hides the container and removes the ad view from it.
        assertEquals(View.GONE, container().getVisibility());
        assertEquals(0, container().getChildCount());
    }

    @Test
    public void materialModeChoosesTheLayout() {
        View video = show(response(4, 2));
        assertNotNull(video.findViewById(R.id.nvv_video));
        assertEquals("ad 4", text(video, R.id.tv_title));
        View noImage = show(response(-1, 2));
        assertNotNull(noImage.findViewById(R.id.tv_desc));
        assertEquals("ad -1", text(noImage, R.id.tv_title));
        View multi = show(response(1, 2));
        assertNotNull(multi.findViewById(R.id.ll_multi_image));
        // The multi-image and large-image layouts put the title in the app row's title view
        // instead of tv_title.
        assertEquals("ad 1", text(multi, R.id.tv_app_title));
        View large = show(response(2, 2));
        assertNotNull(large.findViewById(R.id.iv_icon));
        assertEquals("ad 2", text(large, R.id.tv_app_title));
        View tiny = show(response(3, 2));
        assertEquals(null, tiny.findViewById(R.id.ll_app_info));
        assertEquals("ad 3", text(tiny, R.id.tv_title));
        // Five loads leave exactly one ad, so each load replaces the previous view.
        assertEquals(1, container().getChildCount());
    }

    @Test
    public void adTypeAndAppStatusShapeTheAppRow() {
        // Ad type 1 hides the whole app row, and ad type 8 keeps the row but hides the install
        // button.
        assertEquals(View.GONE, show(response(2, 1)).findViewById(R.id.ll_app_info).getVisibility());
        assertEquals(View.GONE, show(response(1, 8)).findViewById(R.id.btn_install).getVisibility());

        // App status 0, 1 and 2 give the install, open and detail button backgrounds, in that
        // order.
        int[] backgrounds = {R.drawable.bg_install_btn, R.drawable.bg_open_btn, R.drawable.bg_detail_btn};
        for (int status = 0; status < 3; status++) {
            NativeResponse response = response(2, 2);
            response.appStatus = status;
            View button = show(response).findViewById(R.id.btn_install);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertEquals(backgrounds[status], shadowOf(button.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void adMarkFollowsItsOrder() {
        NativeResponse response = response(-1, 2);
        assertEquals("广告", text(show(response), R.id.tv_ad_mark_text));
        response.adTag = "tag";
        assertEquals("tag", text(show(response), R.id.tv_ad_mark_text));
        response.adMarkText = "mark";
        assertEquals("mark", text(show(response), R.id.tv_ad_mark_text));
        response.adMarkUrl = "file:///mark.png";
        assertEquals(View.GONE, show(response).findViewById(R.id.tv_ad_mark_text).getVisibility());
        // The URL is cleared so that the logo case is reached on its own.
        response.adMarkUrl = null;
        response.adLogo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        View logo = show(response);
        assertEquals(View.VISIBLE, logo.findViewById(R.id.iv_ad_mark_logo).getVisibility());
        assertEquals(View.GONE, logo.findViewById(R.id.tv_ad_mark_text).getVisibility());
    }

    @Test
    public void emptyListReachesTheGameAsNoAd() {
        // An ad is shown first so the empty reply can be seen to remove it.
        show(response(2, 2));
        VivoNativeAd.serveNext(Collections.emptyList());
        GameAdManager.loadNativeAd();
        UnityGame.idle();
        assertTrue(UnityGame.heard("nativeAdCallBack", "onADLoadedNoAD"));
        // An empty list reports no ad and leaves the container empty.
        assertEquals(0, container().getChildCount());
    }
}
