/*
 * Robolectric tests of the privacy consent dialog and the H5Activity page it opens. Setup shows
 * the dialog with two page URLs. The tests press agree, disagree and both links, then build
 * H5Activity from intents to check its title, loaded URL, back button, link handling and behaviour
 * without a URL.
 */
package com.fenvivan.vivosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvivan.vivosdk.activity.H5Activity;
import com.fenvivan.vivosdk.view.CommomDialog;
import com.fenvivan.vivosdk.view.UserPrivacyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;

/** Jobs 1 and 2: the privacy consent dialog and the web page that its links open. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    private Activity game;
    private Dialog privacy;

    @Before
    public void showDialog() {
        game = UnityGame.start();
        GameManager.showPrivacyDialog("https://example.com/privacy", "https://example.com/service");
        UnityGame.idle();
        // The consent dialog is the latest dialog once the looper has run.
        privacy = ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeTellsTheGameAndCloses() {
        assertTrue(privacy instanceof UserPrivacyDialog);
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.btn_agree_privacy).performClick();
        UnityGame.idle();
        // Agreeing reports PRIVACY under showPrivacyDialogCallback and closes the dialog.
        assertTrue(UnityGame.heard("showPrivacyDialogCallback", "PRIVACY"));
        assertFalse(privacy.isShowing());
    }

    @Test
    public void linksOpenTheirPages() {
        privacy.findViewById(R.id.tv_user_privacy_statement).performClick();
        Intent page = shadowOf(game).getNextStartedActivity();
        // Each link starts H5Activity, with the URL given to showPrivacyDialog and a fixed title
        // for that link.
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.com/privacy", page.getStringExtra("url"));
        assertEquals("隐私政策", page.getStringExtra("title"));

        privacy.findViewById(R.id.tv_user_service_statement).performClick();
        page = shadowOf(game).getNextStartedActivity();
        assertEquals("https://example.com/service", page.getStringExtra("url"));
        assertEquals("服务协议", page.getStringExtra("title"));
    }

    @Test
    public void disagreeKeepsItOpenAndShowsANotice() {
        // Disagreeing opens a CommomDialog titled with the app name and with no cancel button.
        privacy.findViewById(R.id.btn_disagree_privacy).performClick();
        UnityGame.idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof CommomDialog);
        assertTrue(notice.isShowing());
        assertEquals(game.getString(R.string.app_name), ((TextView) notice.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, notice.findViewById(R.id.cancel).getVisibility());

        notice.findViewById(R.id.submit).performClick();
        // Confirming the notice closes only the notice; the consent dialog stays open.
        assertFalse(notice.isShowing());
        assertTrue(privacy.isShowing());
        // Nothing is sent to the game, since consent was never given.
        assertTrue(UnityGame.received().isEmpty());
    }

    @Test
    public void pageLoadsItsUrlUnderItsTitle() {
        // The page takes its URL and its title from the url and title extras.
        Intent intent = new Intent(game, H5Activity.class).putExtra("url", "https://example.com/privacy").putExtra("title", "隐私政策");
        H5Activity page = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://example.com/privacy", shadowOf((WebView) page.findViewById(R.id.forum_context)).getLastLoadedUrl());
        assertFalse(page.isFinishing());

        // The back row finishes the page.
        page.findViewById(R.id.rl_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageHandsOtherSchemesToTheSystemAndTakesThePageTitleOnlyWhenAsked() {
        Intent intent = new Intent(game, H5Activity.class).putExtra("url", "https://example.com/privacy").putExtra("title", "隐私政策");
        H5Activity page = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.forum_context);
        TextView title = page.findViewById(R.id.tv_title);
        // A link with any other scheme is claimed by the client and handed to the system as an
        // activity whose data is that URI.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("tel:10086")));
        assertEquals(Uri.parse("tel:10086"), shadowOf(page).getNextStartedActivity().getData());
        // A web link returns false, so the WebView loads it itself.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://example.com/next")));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Page");
        // Without usePageTitle the page's own title is ignored and the title from the intent
        // stays.
        assertEquals("隐私政策", title.getText().toString());

        // putExtra changes the same intent, so url and title are still there and usePageTitle set
        // to 1 lets the page's title replace the one shown.
        page = Robolectric.buildActivity(H5Activity.class, intent.putExtra("usePageTitle", 1)).setup().get();
        web = page.findViewById(R.id.forum_context);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Page");
        assertEquals("Page", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    private static WebResourceRequest request(String url) {
        // A minimal request: only the URL varies, and the rest is fixed as a main-frame GET made
        // by a gesture, with no headers.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void pageWithoutUrlCloses() {
        // With no url extra the page finishes as soon as it is created.
        H5Activity page = Robolectric.buildActivity(H5Activity.class, new Intent(game, H5Activity.class)).setup().get();
        assertTrue(page.isFinishing());
    }
}
