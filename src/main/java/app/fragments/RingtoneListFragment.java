/*
 * Shows the saved favourite ringtones in a searchable one-column list, using the same layout as
 * the recent list, with a banner ad picked from AppConfig.admobName. onViewCreated loads the
 * favourites from FavoritesStore, builds the adapter over them at once and wires the search box to
 * its filter. The list view, adapter and list live in static fields; onDestroyView clears the list
 * view and adapter but not the list.
 */
package app.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.BannerAds;

import app.models.Product;
import appsettings.AppConfig;
import appsettings.FavoritesStore;
import app.ui.RingtoneAdapter;

import com.kimganteng.alienringtonev2.R;

import java.util.ArrayList;

/**
 * Has no lifecycle code beyond view setup and teardown; setRetainInstance in onCreateView keeps
 * the fragment instance across configuration changes.
 */
public class RingtoneListFragment extends Fragment{

    /**
     * These are static, so they point at the list and adapter of the most recently created view,
     * until that view is destroyed.
     */
    public static RecyclerView recyclerView;
    public static RingtoneAdapter adapter;
    /**
     * Not cleared in onDestroyView, so it keeps the last favourites list after the view is gone.
     */
    public static ArrayList<Product> ringtones;
    FavoritesStore repository;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRetainInstance(true);
        // Inflates fragment_recent, the same layout RecentFragment uses, so the ids recImage,
        // edt_search_text and layAds are shared.
        return inflater.inflate(R.layout.fragment_recent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        repository = new FavoritesStore();
        ringtones = repository.loadFavorites(getContext());

        recyclerView = view.findViewById(R.id.recImage);
        // setHasFixedSize lets the RecyclerView skip re-measuring itself when the adapter contents
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        // This second load replaces the list from the first; the adapter below is built over this
        // one.
        ringtones = repository.loadFavorites(this.getContext());

        adapter = new RingtoneAdapter(getContext(), ringtones);
        recyclerView.setAdapter(adapter);
        EditText edtSearch = view.findViewById(R.id.edt_search_text);

        // The adapter is created before the watcher is added, so the filter calls here run against
        // it without a null check.
        edtSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                adapter.getFilter().filter(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                adapter.getFilter().filter(s);
            }

            public void onTextChanged(CharSequence s, int start, int count, int after) {
                adapter.getFilter().filter(s);
            }
        });

        RelativeLayout layAdsbanner = view.findViewById(R.id.layAds);
        // The "-NB" AppLovin variants show no banner here.
        switch (AppConfig.admobName) {
            case "ADMOB":
                // Only the AdMob call passes the five optional AppConfig strings as well.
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static fields would otherwise keep the destroyed view and its activity alive.
        recyclerView = null;
        adapter = null;
    }

}
