package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity player, which can't be had here. A message to the game is written to the
 * Android log under {@link #TAG} as "gameObject.method: message", where a test or a person reads it.
 */
public class UnityPlayer {
    public static final String TAG = "UnitySendMessage";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only writes to the log; in Unity, UnitySendMessage calls the method on the named
        // GameObject.
        Log.i(TAG, gameObject + "." + method + ": " + message);
    }
}
