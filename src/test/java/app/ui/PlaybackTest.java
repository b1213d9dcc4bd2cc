/*
 * Checks previews, the interstitial cadence and setting bundled sounds as defaults, with media
 * faked by resetApp and one favourite, Chime, stored before every launch. Setting a default
 * happens in two steps. The copy and the media insert are done when the click returns, while the
 * default, the toast and the interstitial log come only after three seconds of main-looper time.
 * The helpers check these steps on whichever list they are given, so the list page and the
 * favourites page are held to the same rules.
 */
package app.ui;

import static app.AppTestSupport.click;
import static app.AppTestSupport.favoritesList;
import static app.AppTestSupport.launch;
import static app.AppTestSupport.logged;
import static app.AppTestSupport.resetApp;
import static app.AppTestSupport.ringtoneList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.kimganteng.alienringtonev2.MainActivity;
import com.kimganteng.alienringtonev2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.TestMediaProvider;
import app.models.Product;
import appsettings.AppConfig;
import appsettings.FavoritesStore;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TestMediaProvider media;

    @Before
    public void setUp() {
        media = resetApp();
        // Chime is favourite row 0 in every test, and tests add any others after it.
        new FavoritesStore().addFavorite(app, new Product(2, "Chime", "chime.wav"));
    }

    @Test
    public void tapPlaysTheAssetOnBothScreens() throws IOException {
        MainActivity activity = launch().get();

        // Row 2 of the bundled list is alert_high.wav.
        click(ringtoneList(activity), 2, R.id.txtRingtone);
        assertPlaying(asset("alert_high.wav"));
        click(favoritesList(), 0, R.id.txtRingtone);
        assertPlaying(asset("chime.wav"));
    }

    @Test
    public void aPreviewPlayingWhenTheRowsAreRebuiltIsStoppedByTheNextTap() {
        ActivityController<MainActivity> controller = launch();
        click(ringtoneList(controller.get()), 0, R.id.txtRingtone);
        // The first player is kept to check that it is stopped even though its rows have been
        // replaced.
        MediaPlayer playing = MainActivity.mediaPlayer;

        // Both lists make new rows for the new activity.
        controller.recreate();
        click(ringtoneList(controller.get()), 1, R.id.txtRingtone);
        // A tap on a new row stops the old player before it starts a new one.
        assertFalse(playing.isPlaying());
        assertTrue(MainActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void everyFourthTapShowsAnInterstitialInsteadOfPlaying() {
        MainActivity activity = launch().get();

        assertAdCadence(ringtoneList(activity));
        // The first run ends with adDelay at 0, so the favourites run starts a fresh count.
        assertAdCadence(favoritesList());
    }

    @Test
    public void setsBundledSoundsAsEachDefault() throws IOException {
        MainActivity activity = launch().get();

        // Bundled sounds are copied under their asset name, not their title.
        assertSetsDefault(ringtoneList(activity), 0, R.id.btCall, RingtoneManager.TYPE_RINGTONE, "beep_low.wav",
                "Success set as ringtone");
        assertSetsDefault(ringtoneList(activity), 2, R.id.btAlarm, RingtoneManager.TYPE_ALARM, "alert_high.wav",
                "Success set as alarm");
        assertSetsDefault(favoritesList(), 0, R.id.btNotif, RingtoneManager.TYPE_NOTIFICATION, "chime.wav",
                "Success set as notification");
    }

    @Test
    public void aSoundThatCannotBeCopiedIsReportedAndNotSet() {
        // Stored after Chime, so it is favourite row 1.
        new FavoritesStore().addFavorite(app, new Product(9, "Dropped", "dropped.wav"));
        MainActivity activity = launch().get();

        // An asset that the app no longer bundles.
        assertNotSet(favoritesList(), 1, R.id.btCall, RingtoneManager.TYPE_RINGTONE, "Failed set as ringtone");
        // The folder that the copy goes to is gone.
        assertTrue(MainActivity.ringtoneFolder.delete());
        // With the folder deleted, the copy fails for any row.
        assertNotSet(ringtoneList(activity), 0, R.id.btAlarm, RingtoneManager.TYPE_ALARM, "Failed set as alarm");
        assertNotSet(favoritesList(), 0, R.id.btNotif, RingtoneManager.TYPE_NOTIFICATION, "Failed set as notification");
        // A failed copy never reaches the media store.
        assertTrue(media.rows.isEmpty());
    }

    @Test
    @Config(shadows = SettingsNeedingTheGrant.class)
    public void setWithoutTheGrantToWriteSettingsShowsTheFailure() {
        // Denying the write-settings app op makes Settings.System.canWrite return false for this
        // app.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity activity = launch().get();

        assertNotSet(ringtoneList(activity), 0, R.id.btCall, RingtoneManager.TYPE_RINGTONE, "Failed set as ringtone");
        assertNotSet(favoritesList(), 0, R.id.btAlarm, RingtoneManager.TYPE_ALARM, "Failed set as alarm");
        // Both copies and inserts still succeed, giving two rows, while writing the default
        // throws.
        assertEquals(2, media.rows.size());
    }

    /** The system's settings, which refuse a write from an app without the grant to write them. */
    @Implements(Settings.System.class)
    public static class SettingsNeedingTheGrant extends ShadowSettings.ShadowSystem {
        @Implementation
        protected static boolean putString(ContentResolver resolver, String name, String value) {
            // A write throws only when the app lacks the grant; otherwise the normal shadow stores
            // the value.
            if (!Settings.System.canWrite(RuntimeEnvironment.getApplication())) {
                throw new SecurityException("WRITE_SETTINGS not granted");
            }
            return ShadowSettings.ShadowSystem.putString(resolver, name, value);
        }
    }

    private void assertNotSet(RecyclerView list, int position, int button, int type, String toast) {
        click(list, position, button);
        // Three seconds of looper time cover the delayed step that follows the click.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, type));
    }

    private void assertAdCadence(RecyclerView list) {
        // With adFrequency 3, taps one to three play straight away.
        for (int tap = 1; tap <= 3; tap++) {
            click(list, 0, R.id.txtRingtone);
            assertTrue(MainActivity.mediaPlayer.isPlaying());
        }
        ShadowLog.clear();
        click(list, 0, R.id.txtRingtone);
        // The fourth tap opens the loading dialog instead of playing, and it sets adDelay back to
        // 0 at once.
        assertFalse(MainActivity.mediaPlayer.isPlaying());
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Load Ads Intertitial", shadowOf(dialog).getMessage());
        assertEquals(0, AppConfig.adDelay);
        // The interstitial is not shown until the delay has passed.
        assertFalse(logged("interstitial"));

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // After three seconds the dialog is dismissed and the interstitial is logged.
        assertFalse(dialog.isShowing());
        assertTrue(logged("interstitial on AdMob"));
    }

    private void assertSetsDefault(RecyclerView list, int position, int button, int type, String asset, String toast)
            throws IOException {
        ShadowLog.clear();
        click(list, position, button);
        File copy = new File(MainActivity.ringtoneFolder, asset);
        assertArrayEquals(assetBytes(asset), Files.readAllBytes(copy.toPath()));
        assertEquals(copy.getAbsolutePath(), media.rows.get(media.rows.size() - 1).getAsString("_data"));
        // The default is not yet written right after the click.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, type));

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // TestMediaProvider ids are one-based row counts, so the uri of the latest insert is
        // expected.
        Uri inserted = ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUriForPath(copy.getAbsolutePath()),
                media.rows.size());
        assertEquals(inserted, RingtoneManager.getActualDefaultRingtoneUri(app, type));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Setting a default also shows an interstitial.
        assertTrue(logged("interstitial on AdMob"));
    }

    private void assertPlaying(DataSource source) {
        assertTrue(MainActivity.mediaPlayer.isPlaying());
        assertEquals(source, shadowOf(MainActivity.mediaPlayer).getDataSource());
    }

    private DataSource asset(String name) throws IOException {
        AssetFileDescriptor fd = app.getAssets().openFd(name);
        // With the transform set in resetApp, this equals the source the player received for the
        // same asset, because both are named by the asset's offset.
        return DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
    }

    private byte[] assetBytes(String name) throws IOException {
        try (InputStream in = app.getAssets().open(name)) {
            return in.readAllBytes();
        }
    }
}
