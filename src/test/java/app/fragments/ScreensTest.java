/*
 * Checks the screens that need no network: how versionCode orders the bundled list, search on both
 * lists, the favourite toggle across a restart, the privacy page and the choice of banner.
 * resetApp leaves primaryAdNetworkCode at "0", so every list here is the three bundled sounds.
 * Favourites are seeded through FavoritesStore before launch, because both pages read the store
 * when their rows are built.
 */
package app.fragments;

import static app.AppTestSupport.click;
import static app.AppTestSupport.favoritesList;
import static app.AppTestSupport.idle;
import static app.AppTestSupport.launch;
import static app.AppTestSupport.logged;
import static app.AppTestSupport.resetApp;
import static app.AppTestSupport.ringtoneList;
import static app.AppTestSupport.rowView;
import static app.AppTestSupport.titles;
import static app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kimganteng.alienringtonev2.MainActivity;
import com.kimganteng.alienringtonev2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.models.Product;
import appsettings.AppConfig;
import appsettings.FavoritesStore;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The bundled list as read from its file, used as the reference order.
     */
    private static final List<String> FILE_ORDER = Arrays.asList("Low Beep", "Chime", "High Alert");

    @Before
    public void setUp() {
        resetApp();
    }

    @Test
    public void versionCodeOrdersTheList() {
        AppConfig.versionCode = "1";
        // Each launch builds a new activity that reads versionCode again, so one test can try both
        // values.
        assertEquals(Arrays.asList("High Alert", "Chime", "Low Beep"), titles(ringtoneList(launch().get())));

        AppConfig.versionCode = "2";
        // The shuffled order varies, so only the set of titles is compared.
        assertEquals(new HashSet<>(FILE_ORDER), new HashSet<>(titles(ringtoneList(launch().get()))));
    }

    @Test
    public void searchOnTheListLowercasesTheQuery() throws InterruptedException {
        MainActivity activity = launch().get();
        RecyclerView list = ringtoneList(activity);
        EditText search = ((View) list.getParent()).findViewById(R.id.edt_search_text);

        // The lowercase query "alert" still finds "High Alert".
        search.setText("alert");
        waitFor(() -> titles(list).equals(Collections.singletonList("High Alert")));
        // Every bundled link ends in .wav, so matching on the link keeps all three rows.
        search.setText("wav");
        waitFor(() -> titles(list).size() == 3);
        search.setText("Chime");
        waitFor(() -> titles(list).equals(Collections.singletonList("Chime")));
        // An empty query brings back the full list in file order.
        search.setText("");
        waitFor(() -> titles(list).equals(FILE_ORDER));
    }

    @Test
    public void searchLeavesTheShownRowsToTheMainThread() throws Exception {
        new FavoritesStore().addFavorite(RuntimeEnvironment.getApplication(), new Product(2, "Chime", "chime.wav"));
        MainActivity activity = launch().get();
        // performFiltering is protected, so reflection is used to call it directly on a thread
        // that is not the main thread.
        Method performFiltering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        performFiltering.setAccessible(true);

        for (RecyclerView list : Arrays.asList(ringtoneList(activity), favoritesList())) {
            RecyclerView.Adapter<?> adapter = list.getAdapter();
            int rows = adapter.getItemCount();
            Filter filter = (Filter) adapter.getClass().getMethod("getFilter").invoke(adapter);
            // As a Filter does on a device: the query is worked on a thread of its own.
            Thread worker = new Thread(() -> {
                try {
                    performFiltering.invoke(filter, "no such sound");
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            });
            worker.start();
            worker.join();
            // The shown row count must stay the same until results are published on the main
            // thread.
            assertEquals(rows, adapter.getItemCount());
        }
    }

    @Test
    public void searchOnTheFavoritesLowercasesTheQuery() throws InterruptedException {
        FavoritesStore store = new FavoritesStore();
        store.addFavorite(RuntimeEnvironment.getApplication(), new Product(1, "Low Beep", "beep_low.wav"));
        store.addFavorite(RuntimeEnvironment.getApplication(), new Product(2, "Chime", "chime.wav"));
        launch();
        RecyclerView list = favoritesList();
        EditText search = ((View) list.getParent()).findViewById(R.id.edt_search_text);

        // An upper-case query still finds the mixed-case title.
        search.setText("CHIME");
        waitFor(() -> titles(list).equals(Collections.singletonList("Chime")));
        // A piece of a link finds the row whose audio link contains it.
        search.setText("beep_low");
        waitFor(() -> titles(list).equals(Collections.singletonList("Low Beep")));
        search.setText("");
        waitFor(() -> titles(list).equals(Arrays.asList("Low Beep", "Chime")));
    }

    @Test
    public void favoriteToggleReachesTheFavoritesScreenAndSurvivesARestart() {
        ActivityController<MainActivity> controller = launch();
        RecyclerView list = ringtoneList(controller.get());

        // Row 1 is Chime, and the toggle both stores it and tags the icon "red".
        click(list, 1, R.id.imgFav);
        assertEquals("red", rowView(list, 1, R.id.imgFav).getTag());
        assertEquals(Collections.singletonList(new Product(2, "Chime", "chime.wav")),
                new FavoritesStore().loadFavorites(controller.get()));
        // The favourites page shows it at once, with no restart.
        assertEquals(Collections.singletonList("Chime"), titles(favoritesList()));

        // Recreation rebuilds both pages from the stored favourites.
        controller.recreate();
        idle();
        assertEquals(Collections.singletonList("Chime"), titles(favoritesList()));
        list = ringtoneList(controller.get());
        assertEquals("red", rowView(list, 1, R.id.imgFav).getTag());

        // Taken off from the favourites screen itself.
        click(favoritesList(), 0, R.id.imgFav);
        assertTrue(new FavoritesStore().loadFavorites(controller.get()).isEmpty());
        // Removing the item from the favourites page updates both the store and that page's own
        // rows.
        assertTrue(titles(favoritesList()).isEmpty());
    }

    @Test
    public void privacyScreenLoadsTheBundledPolicy() throws Exception {
        MainActivity activity = launch().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        idle();

        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());
        // Opening the asset shows the file is bundled, not only named in the loaded URL.
        assertNotNull(activity.getAssets().open("privacy_policy.html"));
    }

    @Test
    public void bannerFollowsTheAdNetworkName() {
        AppConfig.admobName = "FACEBOOK";
        launch();
        // The banner log names the network that admobName selects.
        assertTrue(logged("banner on Facebook"));

        // resetApp clears the log, so the next check sees only the second launch.
        resetApp();
        AppConfig.admobName = "NONE";
        launch();
        // A name outside the known list shows no banner at all.
        assertFalse(logged("banner"));
    }
}
