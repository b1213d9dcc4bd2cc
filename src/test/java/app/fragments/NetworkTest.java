/*
 * Runs the app against a local HTTP server to check the remotely loaded list, its failures,
 * streaming previews and setting downloaded sounds as defaults. setUp serves a two-item list, a
 * failing list, a list with unreachable sounds and one mp3 body. It then sets primaryAdNetworkCode
 * to "1" and points ringtoneListUrl at the server, so the app fetches the list instead of using
 * the bundled one. The fetch and the downloads run off the main thread, so tests poll with waitFor
 * or wait for a new toast instead of idling once.
 */
package app.fragments;

import static app.AppTestSupport.click;
import static app.AppTestSupport.favoritesList;
import static app.AppTestSupport.launch;
import static app.AppTestSupport.resetApp;
import static app.AppTestSupport.ringtoneList;
import static app.AppTestSupport.titles;
import static app.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.kimganteng.alienringtonev2.MainActivity;
import com.kimganteng.alienringtonev2.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import app.TestMediaProvider;
import app.models.Product;
import appsettings.AppConfig;
import appsettings.FavoritesStore;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every download must reproduce exactly these bytes on disk.
     */
    private final byte[] sound = {1, 2, 3, 4, 5, 6, 7, 8};
    private TestMediaProvider media;
    private HttpServer server;
    private String base;
    private String tone;

    @Before
    public void setUp() throws IOException {
        media = resetApp();
        // Port 0 lets the system choose a free port, which is read back to build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        tone = base + "/tone.mp3";
        // Both items share the same mp3 link, so either row streams and downloads the same bytes.
        String list = "{\"Item\": [{\"id\": 11, \"title\": \"Remote One\", \"audio_link\": \"" + tone + "\"},"
                + " {\"id\": 12, \"title\": \"Remote Two\", \"audio_link\": \"" + tone + "\"}]}";
        server.createContext("/Ringtone.json", exchange -> respond(exchange, 200, list.getBytes(StandardCharsets.UTF_8)));
        server.createContext("/broken.json", exchange -> respond(exchange, 500, new byte[0]));
        // No context serves /gone.mp3, so its download gets 404, and gone.wav names an asset the
        // app does not bundle.
        String missing = "{\"Item\": [{\"id\": 31, \"title\": \"Gone Remote\", \"audio_link\": \"" + base + "/gone.mp3\"},"
                + " {\"id\": 32, \"title\": \"Gone Bundled\", \"audio_link\": \"gone.wav\"}]}";
        server.createContext("/missing.json", exchange -> respond(exchange, 200, missing.getBytes(StandardCharsets.UTF_8)));
        server.createContext("/tone.mp3", exchange -> respond(exchange, 200, sound));
        server.start();
        AppConfig.primaryAdNetworkCode = "1";
        AppConfig.ringtoneListUrl = base + "/Ringtone.json";
    }

    @After
    public void tearDown() {
        // Stopping with no delay releases the port before the next test binds a new server.
        server.stop(0);
    }

    @Test
    public void listComesFromTheServerWhenANetworkIsActive() throws InterruptedException {
        RecyclerView list = ringtoneList(launch().get());
        waitFor(() -> titles(list).equals(Arrays.asList("Remote One", "Remote Two")));
    }

    @Test
    public void listIsTheBundledOneWithoutANetwork() {
        // With no active network info the app takes the bundled list, so the server is never
        // asked.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(Arrays.asList("Low Beep", "Chime", "High Alert"), titles(ringtoneList(launch().get())));
    }

    @Test
    public void serverErrorLeavesTheListEmptyWithAToast() throws InterruptedException {
        // Only the file name in the URL changes; host and port stay the same.
        AppConfig.ringtoneListUrl = AppConfig.ringtoneListUrl.replace("Ringtone.json", "broken.json");
        RecyclerView list = ringtoneList(launch().get());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
        // The failed fetch leaves no rows at all.
        assertTrue(titles(list).isEmpty());
    }

    @Test
    public void remoteItemOnTheListStreamsAndIsSetAsEachDefault() throws Exception {
        RecyclerView list = ringtoneList(launch().get());
        // Waiting for both rows ensures the fetch has finished before any row button is clicked.
        waitFor(() -> titles(list).size() == 2);

        assertStreams(list);
        // The same row is set three times, and each check expects the default to be the uri of the
        // latest media row.
        assertSetsDefault(list, R.id.btCall, RingtoneManager.TYPE_RINGTONE, "Remote One");
        assertSetsDefault(list, R.id.btNotif, RingtoneManager.TYPE_NOTIFICATION, "Remote One");
        assertSetsDefault(list, R.id.btAlarm, RingtoneManager.TYPE_ALARM, "Remote One");
    }

    @Test
    public void remoteFavoriteStreamsAndIsSetAsDefault() throws Exception {
        // The favourite is stored before launch, so the favourites page reads it when it is
        // created.
        new FavoritesStore().addFavorite(app, new Product(21, "Remote Favorite", tone));
        launch();
        assertEquals(Collections.singletonList("Remote Favorite"), titles(favoritesList()));

        assertStreams(favoritesList());
        assertSetsDefault(favoritesList(), R.id.btAlarm, RingtoneManager.TYPE_ALARM, "Remote Favorite");
    }

    @Test
    public void missingSoundsAreReportedAndNotSet() throws Exception {
        AppConfig.ringtoneListUrl = base + "/missing.json";
        // The favourite points at the same unserved path, so the favourites page also gets a 404.
        new FavoritesStore().addFavorite(app, new Product(33, "Gone Favorite", base + "/gone.mp3"));
        RecyclerView list = ringtoneList(launch().get());
        waitFor(() -> titles(list).size() == 2);

        // A download that the server answers with 404.
        assertNotSet(list, 0, R.id.btCall, RingtoneManager.TYPE_RINGTONE, "Failed set as ringtone");
        assertNotSet(favoritesList(), 0, R.id.btNotif, RingtoneManager.TYPE_NOTIFICATION, "Failed set as notofication");
        // A listed asset that the app does not bundle.
        assertNotSet(list, 1, R.id.btAlarm, RingtoneManager.TYPE_ALARM, "Failed set as alarm");
        // No failed download or copy may reach the media store.
        assertTrue(media.rows.isEmpty());
    }

    private void assertNotSet(RecyclerView list, int position, int button, int type, String toast) throws Exception {
        // The toast count is taken before the click, so the wait ends only on a toast from this
        // click.
        int toasts = ShadowToast.shownToastCount();
        click(list, position, button);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, type));
    }

    private void assertStreams(RecyclerView list) {
        click(list, 0, R.id.txtRingtone);
        // A remote link goes to the player as its URL and is not downloaded first.
        assertTrue(MainActivity.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(tone), shadowOf(MainActivity.mediaPlayer).getDataSource());
    }

    private void assertSetsDefault(RecyclerView list, int button, int type, String title) throws Exception {
        int toasts = ShadowToast.shownToastCount();
        click(list, 0, button);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Success set as"));
        // The download is named after the row title with an .mp3 extension and goes into the
        // shared ringtone folder.
        File download = new File(MainActivity.ringtoneFolder, title + ".mp3");
        assertArrayEquals(sound, Files.readAllBytes(download.toPath()));
        assertEquals(download.getAbsolutePath(), media.rows.get(media.rows.size() - 1).getAsString("_data"));
        // TestMediaProvider numbers rows from 1, so the expected default is the media uri for that
        // path with the current row count as its id.
        assertEquals(ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUriForPath(download.getAbsolutePath()),
                media.rows.size()), RingtoneManager.getActualDefaultRingtoneUri(app, type));
    }

    private static void respond(HttpExchange exchange, int status, byte[] body) throws IOException {
        // A length of -1 tells HttpServer that there is no body, whereas 0 would mean a chunked
        // response.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
