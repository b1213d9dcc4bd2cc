/*
 * Persists the favourites as one JSON string in a private SharedPreferences file and rewrites the
 * whole array on every change. Each add or remove reads the list back, edits it in memory and
 * saves it. Items read back are new Product objects, equal by value to the ones saved.
 */
package appsettings;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.models.Product;

/**
 * Keeps the favourites in the app's SharedPreferences as a JSON array of
 * {"id", "title", "audio_link"} items, the item shape of Ringtone.json.
 */
public class FavoritesStore {
    private static final String PREFS = "favorites";
    private static final String KEY = "items";

    public ArrayList<Product> loadFavorites(Context context) {
        ArrayList<Product> favorites = new ArrayList<>();
        try {
            // A missing key yields "[]", so the first run returns an empty list.
            JSONArray items = new JSONArray(prefs(context).getString(KEY, "[]"));
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // getInt and getString throw on a missing field, and the catch then ends the loop,
                // so the items read before the bad one are still returned.
                favorites.add(new Product(item.getInt("id"), item.getString("title"), item.getString("audio_link")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return favorites;
    }

    public void addFavorite(Context context, Product product) {
        ArrayList<Product> favorites = loadFavorites(context);
        // There is no duplicate check, so adding an item that is already stored appends a second
        // copy.
        favorites.add(product);
        save(context, favorites);
    }

    public void removeFavorite(Context context, Product product) {
        ArrayList<Product> favorites = loadFavorites(context);
        // Removes only the first item equal by id, title and link; an absent item leaves the list
        // unchanged, and the list is saved anyway.
        favorites.remove(product);
        save(context, favorites);
    }

    private void save(Context context, ArrayList<Product> favorites) {
        JSONArray items = new JSONArray();
        try {
            for (Product product : favorites) {
                items.put(new JSONObject().put("id", product.getId()).put("title", product.getName())
                        .put("audio_link", product.getPath()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // apply() writes to disk asynchronously but updates the in-memory preferences at once, so
        // an immediate loadFavorites sees the new list.
        prefs(context).edit().putString(KEY, items.toString()).apply();
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
