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

import android.app.Application;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.res.AssetFileDescriptor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.kimganteng.alienringtonev2.MainActivity;
import com.kimganteng.alienringtonev2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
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
        new FavoritesStore().addFavorite(app, new Product(2, "Chime", "chime.wav"));
    }

    @Test
    public void tapPlaysTheAssetOnBothScreens() throws IOException {
        MainActivity activity = launch().get();

        click(ringtoneList(activity), 2, R.id.txtRingtone);
        assertPlaying(asset("alert_high.wav"));
        click(favoritesList(), 0, R.id.txtRingtone);
        assertPlaying(asset("chime.wav"));
    }

    @Test
    public void everyFourthTapShowsAnInterstitialInsteadOfPlaying() {
        MainActivity activity = launch().get();

        assertAdCadence(ringtoneList(activity));
        assertAdCadence(favoritesList());
    }

    @Test
    public void setsBundledSoundsAsEachDefault() throws IOException {
        MainActivity activity = launch().get();

        assertSetsDefault(ringtoneList(activity), 0, R.id.btCall, RingtoneManager.TYPE_RINGTONE, "beep_low.wav",
                "Success set as ringtone");
        assertSetsDefault(ringtoneList(activity), 2, R.id.btAlarm, RingtoneManager.TYPE_ALARM, "alert_high.wav",
                "Success set as alarm");
        assertSetsDefault(favoritesList(), 0, R.id.btNotif, RingtoneManager.TYPE_NOTIFICATION, "chime.wav",
                "Success set as notification");
    }

    private void assertAdCadence(RecyclerView list) {
        for (int tap = 1; tap <= 3; tap++) {
            click(list, 0, R.id.txtRingtone);
            assertTrue(MainActivity.mediaPlayer.isPlaying());
        }
        ShadowLog.clear();
        click(list, 0, R.id.txtRingtone);
        assertFalse(MainActivity.mediaPlayer.isPlaying());
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Load Ads Intertitial", shadowOf(dialog).getMessage());
        assertEquals(0, AppConfig.adDelay);
        assertFalse(logged("interstitial"));

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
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
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, type));

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Uri inserted = ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUriForPath(copy.getAbsolutePath()),
                media.rows.size());
        assertEquals(inserted, RingtoneManager.getActualDefaultRingtoneUri(app, type));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(logged("interstitial on AdMob"));
    }

    private void assertPlaying(DataSource source) {
        assertTrue(MainActivity.mediaPlayer.isPlaying());
        assertEquals(source, shadowOf(MainActivity.mediaPlayer).getDataSource());
    }

    private DataSource asset(String name) throws IOException {
        AssetFileDescriptor fd = app.getAssets().openFd(name);
        return DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
    }

    private byte[] assetBytes(String name) throws IOException {
        try (InputStream in = app.getAssets().open(name)) {
            return in.readAllBytes();
        }
    }
}
