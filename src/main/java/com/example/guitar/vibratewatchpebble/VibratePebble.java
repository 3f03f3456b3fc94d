/*
 * Bridge between Unity and Android. Unity calls launchAndroidActivity on the shared instance,
 * which stores the Unity context and starts PebbleActivity. backToUnity later starts that stored
 * context's class again.
 */
package com.example.guitar.vibratewatchpebble;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

public class VibratePebble {
    public static VibratePebble instance = new VibratePebble();

    /**
     * Set by launchAndroidActivity; backToUnity fails with a null pointer if it runs before that.
     */
    Context unityActivity;

    /**
     * Name of the Unity GameObject that receives every message.
     */
    public static final String UNITY_GAMEOBJECT = "VibratePebble";

    public void launchAndroidActivity(Context unityActivity) {
        sendMessageToUnity("VibrateFail", "LaunchedAndroidActivity...");
        this.unityActivity = unityActivity;
        Intent myIntent = new Intent(unityActivity, PebbleActivity.class);
        unityActivity.startActivity(myIntent);
    }

    public void backToUnity(Activity toClose) {
        // toClose only supplies the intent's context; it is not finished here.
        Intent myIntent = new Intent(toClose, unityActivity.getClass());
        unityActivity.startActivity(myIntent);
    }

    public static void sendMessageToUnity(String method, String message) {
        UnityPlayer.UnitySendMessage(UNITY_GAMEOBJECT, method, message);
    }

}
