/*
 * Test helpers for the game's side: start runs the Unity activity through its creation, which
 * makes it UnityPlayer's current activity, and idle runs the main looper, where ad answers are
 * posted. received and heard read the game's messages back from Robolectric's captured log. Call
 * idle before reading, or posted answers are not logged yet.
 */
package com.fenvivan.vivosdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The game's side of the tests: the Unity activity stand-in and the messages that the game received. */
final class UnityGame {

    /** Opens the game's activity, which the plug-in's static methods then work on. */
    static Activity start() {
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /** Lets the main looper run what is due now. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every message that reached the game so far, as "gameObject method message". */
    static List<String> received() {
        List<String> messages = new ArrayList<>();
        // ShadowLog keeps every line logged in the running test, so each call returns the messages
        // from earlier steps as well.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static boolean heard(String method, String message) {
        // Only messages to the game object AndroidSDKListener count, and the whole line must be
        // equal, not just contain the text.
        return received().contains("AndroidSDKListener " + method + " " + message);
    }
}
