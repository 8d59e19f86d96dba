/*
 * Stand-in for the Unity game's activity (not rebuilt): when created it becomes the player's
 * current activity, as the game's own activity does.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

    /**
     * This stub only records itself as current, unlike Unity's activity, which also builds and
     * shows the player view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
