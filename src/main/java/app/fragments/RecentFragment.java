/*
 * Shows a searchable one-column list of ringtones with a banner ad. onViewCreated builds the list
 * view and then fills the ringtones list from one of two sources, chosen by AppConfig and
 * connectivity: a remote JSON feed fetched with Volley, or a JSON file in the assets. Both paths
 * parse the same "Item" array into Product objects and only then create the adapter. The search
 * box filters through that adapter once it exists, and the banner network is picked from
 * AppConfig.admobName.
 */
package app.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.BannerAds;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.kimganteng.alienringtonev2.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.models.Product;
import appsettings.AppConfig;
import app.ui.RingtoneAdapter2;

public class RecentFragment extends Fragment{

    private RecyclerView recyclerView;
    /**
     * Created by whichever load path runs, over the ringtones list.
     */
    private RingtoneAdapter2 adapter;
    ArrayList<Product> ringtones;
    Activity activity;
    @SuppressLint("StaticFieldLeak")


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setRetainInstance(true);

        return inflater.inflate(R.layout.fragment_recent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recImage);
        recyclerView.setHasFixedSize(true);
        // A grid with one span lays the rows out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        // A new list on every view creation, so a recreated view reloads the ringtones rather than
        // appending to the old ones.
        ringtones = new ArrayList<>();
        // Must be assigned before loadRingtonesFromAssets runs, since readAssetJson reaches the
        // assets through this field.
        activity = getActivity();
        // The remote feed is tried only when primaryAdNetworkCode is "1", and then only with a
        // live connection; any other code, or no connection, falls back to the bundled asset file.
        if(AppConfig.primaryAdNetworkCode.equals("1")){
            if (isNetworkAvailable()) {
                loadRingtonesFromNetwork();
            } else {
                loadRingtonesFromAssets();
            }
        }else{
            loadRingtonesFromAssets();
        }

        EditText edtSearch = view.findViewById(R.id.edt_search_text);

        // The adapter only exists once the list has loaded.
        edtSearch.addTextChangedListener(new TextWatcher() {
            // The filter is run from all three callbacks with the text each one receives.
            public void afterTextChanged(Editable s) {
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            public void onTextChanged(CharSequence s, int start, int count, int after) {
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }
        });

        RelativeLayout layAdsbanner = view.findViewById(R.id.layAds);
        // The "-NB" AppLovin variants show no banner here.
        switch (AppConfig.admobName) {
            case "ADMOB":
                // Only the AdMob call also passes the five optional strings from AppConfig.
                BannerAds.showAdmobBanner(getActivity(), layAdsbanner, AppConfig.applovinName, AppConfig.admobInterstitialId, AppConfig.appSecretBackup,
                        AppConfig.optionalStringOne, AppConfig.optionalStringTwo, AppConfig.optionalStringThree, AppConfig.optionalStringFour,
                        AppConfig.optionalStringFive);
                break;
            case "FACEBOOK":
                BannerAds.showFacebookBanner(getActivity(), layAdsbanner, AppConfig.applovinName, AppConfig.admobInterstitialId, AppConfig.appSecretBackup);
                break;
            case "UNITY":
                BannerAds.showUnityBanner(getActivity(), layAdsbanner, AppConfig.applovinName, AppConfig.admobInterstitialId, AppConfig.appSecretBackup);
                break;
            case "STARTAPP":
                BannerAds.showStartAppBanner(getActivity(), layAdsbanner, AppConfig.applovinName, AppConfig.admobInterstitialId, AppConfig.appSecretBackup);
                break;
            case "APPLOVIN-D":
                BannerAds.showAppLovinDBanner(getActivity(), layAdsbanner, AppConfig.applovinName, AppConfig.admobInterstitialId, AppConfig.appSecretBackup);
                break;
            case "APPLOVIN-M":
                BannerAds.showAppLovinMBanner(getActivity(), layAdsbanner, AppConfig.applovinName, AppConfig.admobInterstitialId, AppConfig.appSecretBackup);
                break;
            case "IRON":
                BannerAds.showIronSourceBanner(getActivity(), layAdsbanner, AppConfig.applovinName, AppConfig.admobInterstitialId, AppConfig.appSecretBackup);
                break;
            case "GOOGLE-ADS":
                BannerAds.showGoogleAdsBanner(getActivity(), layAdsbanner, AppConfig.applovinName, AppConfig.admobInterstitialId, AppConfig.appSecretBackup);
                break;
            case "MOPUB":
                BannerAds.showMopubBanner(getActivity(), layAdsbanner, AppConfig.applovinName, AppConfig.admobInterstitialId, AppConfig.appSecretBackup);
                break;
        }
    }

    /**
     * Adds nothing to the default state; the list is rebuilt in onViewCreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Fetches AppConfig.ringtoneListUrl as text and parses it in the response callback, which
     * Volley delivers on the main thread, so the RecyclerView can be touched there. A failed
     * request shows its error in a short toast and adds nothing to the list.
     */
    private void loadRingtonesFromNetwork() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, AppConfig.ringtoneListUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A missing key or wrong type throws JSONException and ends the loop.
                            // Items added so far stay in ringtones, but no adapter is set, and
                            // the error is shown as a toast.
                            JSONObject jsonObject = new JSONObject(response);
                            // Expects an object whose "Item" array holds objects with an integer
                            // "id" and string "title" and "audio_link".
                            JSONArray jsonArray = jsonObject.getJSONArray("Item");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = jsonArray.getJSONObject(i);
                                Product ringtone = new Product(item.getInt("id"), item.getString("title"), item.getString("audio_link"));
                                ringtones.add(ringtone);
                            }
                            // The adapter is built only after the loop has added every item.
                            adapter = new RingtoneAdapter2(getContext(), ringtones);
                            recyclerView.setAdapter(adapter);

                            // versionCode picks the order: "2" shuffles the list, "1" reverses it
                            // (ids 1, 2, 3 become 3, 2, 1), and any other value keeps the feed
                            // order. The list is reordered in place after setAdapter.
                            if (AppConfig.versionCode.equals("2")) {
                                Collections.shuffle(ringtones);
                            } else if (AppConfig.versionCode.equals("1")) {
                                Collections.reverse(ringtones);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), e.toString(), Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "Error" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
        // Builds a new Volley queue for this one request.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * True only when there is an active network that reports both connected and available; no
     * active network gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    /**
     * Reads the whole Ringtone.json asset into one buffer sized by available() and decodes it as
     * UTF-8. Returns null if opening or reading throws an IOException.
     */
    public String readAssetJson() {
        String json = null;
        try {
            InputStream is = activity.getAssets().open("Ringtone.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
    /**
     * Parses the bundled Ringtone.json with the same "Item" layout as the remote feed, then sets
     * the adapter and applies the same versionCode ordering. A JSON error is shown as a long
     * toast, and no adapter is set.
     */
    public void loadRingtonesFromAssets() {
        try {
            JSONObject jsonObject = new JSONObject(readAssetJson());
            JSONArray jsonArray = jsonObject.getJSONArray("Item");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                Product ringtone = new Product(item.getInt("id"), item.getString("title"), item.getString("audio_link"));
                ringtones.add(ringtone);
            }
            adapter = new RingtoneAdapter2(getContext(), ringtones);
            recyclerView.setAdapter(adapter);
            if (AppConfig.versionCode.equals("2")) {
                Collections.shuffle(ringtones);
            } else if (AppConfig.versionCode.equals("1")) {
                Collections.reverse(ringtones);
            }
        } catch (JSONException e) {
            Toast.makeText(getContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }

}
