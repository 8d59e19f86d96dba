/*
 * Robolectric tests of GameManager's account calls. Each test starts the game and registers the
 * callbacks, triggers a call, answers the account service's dialog through press, and checks which
 * message the game heard under which callback name.
 */
package com.fenvivan.vivosdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 3, 4 and 5: sign-in, the real-name check and the exit prompt. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void startGame() {
        UnityGame.start();
        // Every test depends on registration happening before its first account call, because
        // sign-in results arrive under the gameRegisterCallback name.
        GameManager.gameRegisterCallback();
    }

    /** Presses one button of the account service's latest dialog, as a player would. */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idles after the click so that work posted to the main looper has reached the game before
        // the caller asserts.
        UnityGame.idle();
    }

    @Test
    public void signInAndCancelReachTheGame() {
        GameManager.gameLogin();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(UnityGame.heard("gameRegisterCallback", "onVivoAccountLoginCancel"));
        // Cancelling must not report a sign-in as well.
        assertFalse(UnityGame.heard("gameRegisterCallback", "onVivoAccountLogin"));

        // A second login in the same test shows the dialog again; press always acts on the most
        // recent alert.
        GameManager.gameLogin();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(UnityGame.heard("gameRegisterCallback", "onVivoAccountLogin"));
    }

    @Test
    public void realNameFailsBeforeSignInAndIsNotVerifiedAfter() {
        // Called before any sign-in, so the failure answer is checked first.
        GameManager.getRealNameInfo();
        assertTrue(UnityGame.heard("getRealNameInfoCallback", "fail"));

        GameManager.gameLogin();
        press(AlertDialog.BUTTON_POSITIVE);
        GameManager.getRealNameInfo();
        // Once signed in, the answer is 0 instead of fail, so the account is reported but not as
        // verified.
        assertTrue(UnityGame.heard("getRealNameInfoCallback", "0"));
    }

    @Test
    public void exitConfirmAndCancelReachTheGame() {
        GameManager.gameExit();
        // Exit results arrive under their own callback name, gameExitCallback, not the
        // registration one.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(UnityGame.heard("gameExitCallback", "onExitCancel"));

        GameManager.gameExit();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(UnityGame.heard("gameExitCallback", "onExitConfirm"));
    }
}
