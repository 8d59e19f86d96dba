/*
 * Stand-in for Unity's player, the host that loads this plug-in (not rebuilt): it holds the game's
 * current activity and writes each message sent to the game to the Android log under the tag
 * "UnitySendMessage", where the example and the tests read what the game received.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "UnitySendMessage";

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // This stub only logs the message, unlike Unity, which calls the named method on the named
        // game object.
        Log.i(TAG, gameObject + " " + method + " " + message);
    }
}
