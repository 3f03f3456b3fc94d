// Stand-in for Unity's player, the host engine: it logs each message under the GameObject's name.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only logs; Unity instead calls the named method on that GameObject.
        Log.i(gameObject, method + ": " + message);
    }
}
