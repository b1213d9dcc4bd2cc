/*
 * Gives the tests one way to start MainActivity under Robolectric and to reach its lists, rows and
 * ad log. resetApp must run first in each test: it restores the static settings, fakes media
 * playback and installs TestMediaProvider, whose rows the tests then inspect. launch and every row
 * helper idle the main looper, so posted layout and adapter work is finished before a view is
 * read.
 */
package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kimganteng.alienringtonev2.MainActivity;
import com.kimganteng.alienringtonev2.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.fragments.RecentFragment;
import app.fragments.RingtoneListFragment;
import appsettings.AppConfig;

/** Starts the app as MainActivity joins it, and reaches into its screens. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Puts the settings back to their defaults, sets up the media host and clears the log. */
    public static TestMediaProvider resetApp() {
        // AppConfig statics survive between tests in the same JVM, so without this each test would
        // inherit the last one's values; ringtoneListUrl is not restored, and it matters only when
        // primaryAdNetworkCode is "1".
        AppConfig.admobName = "ADMOB";
        AppConfig.primaryAdNetworkCode = "0";
        AppConfig.versionCode = "0";
        AppConfig.adFrequency = 3;
        AppConfig.adDelay = 0;
        ShadowLog.clear();
        // Every data source reports a 1000 ms duration and no preparation delay, so prepare
        // completes at once and playback can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // An asset's data source is named by its place in the resources apk.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Registering under the "media" authority sends the app's MediaStore inserts to this
        // provider.
        return Robolectric.setupContentProvider(TestMediaProvider.class, "media");
    }

    public static ActivityController<MainActivity> launch() {
        // setup() drives the activity through create, start, resume and visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while other threads do their part. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives at most 200 rounds of 25 ms, about five seconds of real time, before the final
        // assert fails with "timed out".
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static RecyclerView ringtoneList(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecentFragment) {
                // The lookup goes by fragment class, so it fails if that page has not been added
                // to the manager.
                return fragment.getView().findViewById(R.id.recImage);
            }
        }
        throw new AssertionError("no ringtone list");
    }

    public static RecyclerView favoritesList() {
        return RingtoneListFragment.recyclerView;
    }

    /** The titles of the rows laid out on screen, in order. */
    public static List<String> titles(RecyclerView list) {
        idle();
        List<String> titles = new ArrayList<>();
        // Only children that are laid out are read, so rows scrolled off screen are missing from
        // the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txtRingtone)).getText().toString());
        }
        return titles;
    }

    public static View rowView(RecyclerView list, int position, int id) {
        idle();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and that
        // becomes a NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    public static void click(RecyclerView list, int position, int id) {
        rowView(list, position, id).performClick();
        idle();
    }

    public static boolean logged(String text) {
        // Matches by prefix among messages logged with the tag "Ads"; resetApp clears the log, so
        // only entries since then count.
        return ShadowLog.getLogsForTag("Ads").stream().anyMatch(item -> item.msg.startsWith(text));
    }
}
