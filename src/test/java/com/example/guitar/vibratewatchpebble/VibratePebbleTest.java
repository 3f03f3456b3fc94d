/*
 * Robolectric tests that drive the vibrate plugin the way a Unity host would. launch calls the
 * plugin from a plain activity, checks that it started PebbleActivity, builds that activity from
 * the captured intent, then checks that a plain Activity was started next. Replies meant for Unity
 * arrive as log lines tagged "VibratePebble", which told reads by position. connectWatch must run
 * before launch so that the resolver already returns its cursor when PebbleActivity is set up.
 */
package com.example.guitar.vibratewatchpebble;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowLog;

// Plays Unity's part: its activity launches the plugin as Unity's script does.
@RunWith(RobolectricTestRunner.class)
public class VibratePebbleTest {
    Application app = RuntimeEnvironment.getApplication();
    Activity unity = Robolectric.setupActivity(Activity.class);

    // Plays the Pebble phone app's state provider, saying a watch is connected.
    void connectWatch() {
        RoboCursor state = new RoboCursor();
        state.setResults(new Object[][] {{1}});
        shadowOf(app.getContentResolver()).setCursor(state);
    }

    PebbleActivity launch() {
        VibratePebble.instance.launchAndroidActivity(unity);
        Intent intent = shadowOf(unity).getNextStartedActivity();
        assertEquals(PebbleActivity.class, shadowOf(intent).getIntentClass());
        PebbleActivity pebble = Robolectric.buildActivity(PebbleActivity.class, intent).setup().get();
        // The intent started after PebbleActivity must target a plain Activity again.
        assertEquals(Activity.class, shadowOf(shadowOf(unity).getNextStartedActivity()).getIntentClass());
        return pebble;
    }

    String told(int index) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("VibratePebble");
        // Negative indexes count from the end: with three entries, told(-1) reads (-1+3)%3 = 2,
        // the last one.
        return logs.get((index + logs.size()) % logs.size()).msg;
    }

    @Test
    public void vibratesWatchThenStopsIt() {
        connectWatch();
        launch().StopWatch();
        assertEquals("VibrateFail: LaunchedAndroidActivity...", told(0));
        assertEquals("VibrateSuccess: Success...", told(-1));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.getpebble.action.app.START", sent.get(0).getAction());
        // The second broadcast carries three 4-byte int entries, keys 0 to 2, as JSON under
        // "msg_data".
        assertEquals("[{\"key\":0,\"type\":\"int\",\"length\":4,\"value\":3},{\"key\":1,\"type\":\"int\",\"length\":4,\"value\":300},"
                + "{\"key\":2,\"type\":\"int\",\"length\":4,\"value\":100}]", sent.get(1).getStringExtra("msg_data"));
        assertEquals("com.getpebble.action.app.STOP", sent.get(2).getAction());
    }

    @Test
    public void tellsUnityWhenNoWatch() {
        launch();
        assertEquals("VibrateFail: Not connected to watch...", told(-1));
        // Without a connected watch nothing is broadcast, not even the start action.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void mainActivityOpensUnderAppCompatTheme() {
        assertNotNull(Robolectric.buildActivity(MainActivity.class).setup().get().getSupportActionBar());
    }
}
