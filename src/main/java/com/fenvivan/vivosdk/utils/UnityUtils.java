/*
 * Thin static wrappers over UnityPlayer: one returns the activity Unity currently runs in, the
 * other delivers a string to a named method on a named game object through UnitySendMessage.
 */
package com.fenvivan.vivosdk.utils;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

/**
 * The bridge to the Unity game: its current activity, and messages sent to its game objects.
 */
public class UnityUtils {

    public static Activity getActivity() {
        return UnityPlayer.currentActivity;
    }

    public static void callUnity(String gameObject, String method, String message) {
        UnityPlayer.UnitySendMessage(gameObject, method, message);
    }
}
