/*
 * Activity started from Unity that drives a watch app through PebbleKit. On creation it tries to
 * start the watch app, then sends it a vibration pattern, then goes straight back to the Unity
 * activity. Each step reports progress to Unity through VibratePebble.sendMessageToUnity.
 */
package com.example.guitar.vibratewatchpebble;

import android.app.Activity;
import android.os.Bundle;

import com.getpebble.android.kit.PebbleKit;
import com.getpebble.android.kit.util.PebbleDictionary;

import java.util.UUID;

public class PebbleActivity extends Activity {

    /**
     * Integer keys for the three entries of the vibration dictionary sent to the watch.
     */
    final int AppKeyNumTimes = 0;
    final int AppKeyTimeOn = 1;
    final int AppKeyTimeOff = 2;
    /**
     * Identifies the watch app that every PebbleKit call here starts, sends data to or closes.
     */
    final UUID AppUUID = UUID.fromString("7608068c-39d3-4c70-8acb-0728360fa786");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The app is started before data is sent. backToUnity relies on launchAndroidActivity
        // having stored the Unity context first.
        InitWatch();
        VibrateWatch();
        VibratePebble.instance.backToUnity(this);
    }

    public void InitWatch() {

        VibratePebble.sendMessageToUnity("VibrateFail", "Trying to connect to watch...");

        // Connection is checked again in each method, so each method can be called on its own.
        boolean connected = PebbleKit.isWatchConnected(getApplicationContext());
        if (connected) {
            VibratePebble.sendMessageToUnity("VibrateFail", "Watch is connected...");
            PebbleKit.startAppOnPebble(getApplicationContext(), AppUUID);
        }

        VibratePebble.sendMessageToUnity("VibrateFail", "Started app on watch...");
    }

    public void VibrateWatch() {

        VibratePebble.sendMessageToUnity("VibrateFail", "Trying to vibrate on watch...");

        boolean connected = PebbleKit.isWatchConnected(getApplicationContext());
        if (connected) {
            VibratePebble.sendMessageToUnity("VibrateFail", "Trying to vibrate on watch...");

            PebbleDictionary dict = new PebbleDictionary();
            // Pattern of 3 pulses, with 300 on and 100 off, each sent as a 32-bit int.
            dict.addInt32(AppKeyNumTimes, 3);
            dict.addInt32(AppKeyTimeOn, 300);
            dict.addInt32(AppKeyTimeOff, 100);

            PebbleKit.sendDataToPebble(getApplicationContext(), AppUUID, dict);
            // Success is reported once the send call returns; no acknowledgement from the watch is
            // awaited here.
            VibratePebble.sendMessageToUnity("VibrateSuccess", "Success...");
        }
        else {
            VibratePebble.sendMessageToUnity("VibrateFail", "Not connected to watch...");
        }
    }

    /**
     * Closes the watch app, but only when a watch is connected.
     */
    public void StopWatch() {
        boolean connected = PebbleKit.isWatchConnected(getApplicationContext());
        if (connected) {
            PebbleKit.closeAppOnPebble(getApplicationContext(), AppUUID);
        }
    }
}
