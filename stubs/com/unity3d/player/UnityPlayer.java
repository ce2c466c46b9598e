/*
 * Stand-in for the Unity engine's player view (no registry serves the engine, and it is not
 * rebuilt here). It renders nothing: each call that reaches the engine is logged under the tag
 * "Unity", so a run and a test can read what the app handed to it.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";

    public UnityPlayer(Context context) {
        super(context);
        Log.d(TAG, "player started");
    }

    public void configurationChanged(Configuration newConfig) {
        Log.d(TAG, "configurationChanged: " + newConfig);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "windowFocusChanged: " + hasFocus);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d(TAG, "UnitySendMessage: " + gameObject + "." + method + "(" + message + ")");
    }
}
