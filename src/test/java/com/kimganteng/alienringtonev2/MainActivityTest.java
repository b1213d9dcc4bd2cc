/*
 * Robolectric tests that start MainActivity on a freshly reset app. One test checks the first
 * screen: the bundled ringtones in order, an empty favorites list and a ringtone folder on disk.
 * The other checks that a denied write-settings grant makes the activity open the system screen
 * for granting it.
 */
package com.kimganteng.alienringtonev2;

import static app.AppTestSupport.favoritesList;
import static app.AppTestSupport.launch;
import static app.AppTestSupport.resetApp;
import static app.AppTestSupport.ringtoneList;
import static app.AppTestSupport.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, so each launch starts from what resetApp sets up and not from
        // state left by an earlier test.
        resetApp();
    }

    @Test
    public void startShowsTheBundledRingtonesWithTheFavoritesBeside() {
        MainActivity activity = launch().get();

        // The list is compared in order, so reordering the bundled ringtones breaks this assertion
        // as well as adding or removing one.
        assertEquals(Arrays.asList("Low Beep", "Chime", "High Alert"), titles(ringtoneList(activity)));
        assertNotNull(favoritesList());
        assertEquals(0, favoritesList().getAdapter().getItemCount());
        assertTrue(MainActivity.ringtoneFolder.isDirectory());
        // Null means the launch started no other activity; the second test shows that a missing
        // write-settings grant would have started one.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startAsksForTheGrantToWriteSettingsWhenItIsMissing() {
        Application app = RuntimeEnvironment.getApplication();
        // Marking WRITE_SETTINGS as MODE_ERRORED for this uid and package makes the grant look
        // denied; this must happen before launch, because the activity checks the grant on start.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ERRORED);

        // Robolectric records the Intent the activity tried to start instead of opening another
        // screen, so the test can inspect it.
        Intent request = shadowOf(launch().get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.getAction());
        // The package: data URI makes the settings screen open for this app rather than as a
        // general list.
        assertEquals("package:" + app.getPackageName(), request.getDataString());
    }
}
