/*
 * Shows a list of Product sounds in a RecyclerView. Each row can be played, marked as a favorite,
 * or made the device's default ringtone, notification or alarm sound. Play taps share one
 * MediaPlayer held in MainActivity.mediaPlayer and alternate with an interstitial ad, counted
 * through AppConfig.adDelay against AppConfig.adFrequency. Paths starting with "http" go through
 * DownloadTask, which saves the file into MainActivity.ringtoneFolder; other paths are copied from
 * the app's assets by setAsRingtone, setAsAlarm or setAsNotification, and each route inserts a
 * MediaStore audio row whose URI is handed to RingtoneManager. The lists, the current source and
 * title, and the click counter are static, so every adapter instance reads and writes the same
 * values.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdLauncher;

import app.fragments.RingtoneListFragment;
import appsettings.AppConfig;
import appsettings.FavoritesStore;
import app.models.Product;

import com.kimganteng.alienringtonev2.MainActivity;
import com.kimganteng.alienringtonev2.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * getFilter narrows displayedRingtones while allRingtones keeps the full list given to the most
 * recent constructor.
 */
public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.RingtoneViewHolder> {
    /**
     * Rows actually shown; positions in onBindViewHolder index into this list, so after a filter
     * they refer to the filtered subset.
     */
    public static ArrayList<Product> displayedRingtones;
    /**
     * Because this is static, constructing any new adapter replaces it for every adapter still
     * alive, including the one that created the new instance.
     */
    public static ArrayList<Product> allRingtones;
    private final Context context;

    /**
     * Path and name of the sound last tapped; the play handler and DownloadTask read them at run
     * time rather than from the row.
     */
    public static String currentSource = "";
    public static String currentTitle = "";

    /**
     * Backing store for favorites; isFavorite reloads its list on every bind, and the favorite
     * icon writes to it.
     */
    FavoritesStore favorites;
    /**
     * Assigned in DownloadTask.onPreExecute and dismissed in onPostExecute, so it holds the dialog
     * of the task that started last.
     */
    private ProgressDialog progressDialog;
    public static int clickCount;

    /**
     * Both lists point at the same caller list, unfiltered, so the full list is shown until a
     * filter publishes a subset.
     */
    public RingtoneAdapter(Context context, ArrayList<Product> ringtones) {
        this.context = context;
        allRingtones = ringtones;
        displayedRingtones = ringtones;
        favorites = new FavoritesStore();
    }

    @Override
    public RingtoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_rintone, parent, false);
        return new RingtoneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RingtoneViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The Product is captured here, so the click handlers below act on the sound this row
        // showed when it was bound.
        Product ringtone = displayedRingtones.get(position);
        holder.titleView.setText(ringtone.getName());
        // The icon tag mirrors the state drawn: "red" with the check icon for a favorite, "gray"
        // with the radio icon otherwise. The click handler reads this tag instead of asking the
        // store again.
        if (isFavorite(displayedRingtones.get(position))) {
            holder.favoriteIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_baseline_check_circle_outline_24));
            holder.favoriteIcon.setTag("red");
        } else {
            holder.favoriteIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_baseline_radio_button_checked_24));
            holder.favoriteIcon.setTag("gray");
        }
        holder.favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles by tag. Either branch then reloads the fragment's static list from the
                // store and sets a new adapter over it on the fragment's RecyclerView.
                if (holder.favoriteIcon.getTag().toString().equalsIgnoreCase("gray")) {
                    favorites.addFavorite(context, displayedRingtones.get(position));
                    holder.favoriteIcon.setTag("red");
                    holder.favoriteIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_baseline_check_circle_outline_24));
                    // The new adapter's constructor reassigns allRingtones and displayedRingtones
                    // to the favorites list, so every instance of this class now shows that list.
                    RingtoneListFragment.ringtones = favorites.loadFavorites(context);
                    RingtoneListFragment.adapter = new RingtoneAdapter(context, RingtoneListFragment.ringtones);
                    RingtoneListFragment.recyclerView.setAdapter(RingtoneListFragment.adapter);
                } else {
                    favorites.removeFavorite(context, displayedRingtones.get(position));
                    holder.favoriteIcon.setTag("gray");
                    holder.favoriteIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_baseline_radio_button_checked_24));
                    RingtoneListFragment.ringtones = favorites.loadFavorites(context);
                    RingtoneListFragment.adapter = new RingtoneAdapter(context, RingtoneListFragment.ringtones);
                    RingtoneListFragment.recyclerView.setAdapter(RingtoneListFragment.adapter);
                }
            }
        });
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCount = 0;
                // Stored in the statics so DownloadTask and later taps see which sound was picked
                // last.
                currentSource = ringtone.getPath();
                currentTitle = ringtone.getName();
                // When the counter has reached the threshold, this tap shows an ad instead of
                // playing and the counter restarts at 0; otherwise the sound plays and the counter
                // rises by one. Example: with adFrequency 2 and adDelay 0, taps one and two play
                // (adDelay becomes 1, then 2), and tap three shows the ad.
                if (AppConfig.adDelay >= AppConfig.adFrequency) {
                    ProgressDialog progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage("Load Ads Intertitial");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.show();
                    // A sound still playing is stopped so the ad does not play over it. The
                    // released player is replaced because a released MediaPlayer cannot be used
                    // again.
                    if (MainActivity.mediaPlayer.isPlaying()) {
                        MainActivity.mediaPlayer.stop();
                        MainActivity.mediaPlayer.release();
                        MainActivity.mediaPlayer = new MediaPlayer();
                    }
                    // Keeps the spinner up for 3000 ms. onTick does nothing; the ad is requested
                    // only in onFinish.
                    new CountDownTimer(3000, 1000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();
                            // Picks the launcher call by the provider key in AppConfig.admobName,
                            // and a key matching no case shows no ad. Only the first case passes
                            // the five optional strings.
                            switch (AppConfig.admobName) {
                                case "ADMOB":
                                    // context must be an Activity for every branch here, or the
                                    // cast throws.
                                    AdLauncher.showAdmob(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0, AppConfig.optionalStringOne, AppConfig.optionalStringTwo, AppConfig.optionalStringThree, AppConfig.optionalStringFour, AppConfig.optionalStringFive);
                                    break;
                                case "APPLOVIN-M":
                                    AdLauncher.showAppLovinMax(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                                    break;
                                case "APPLOVIN-D":
                                    AdLauncher.showAppLovinDiscrete(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                                    break;
                                case "APPLOVIN-M-NB":
                                    AdLauncher.showAppLovinMax(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                                    break;
                                case "APPLOVIN-D-NB":
                                    AdLauncher.showAppLovinDiscrete(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                                    break;
                                case "IRON":
                                    AdLauncher.showIronSource(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                                    break;
                                case "MOPUB":
                                    AdLauncher.showMopub(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                                    break;
                                case "STARTAPP":
                                    AdLauncher.showStartApp(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                                    break;
                                case "FACEBOOK":
                                    AdLauncher.showFacebook(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                                    break;
                                case "GOOGLE-ADS":
                                    AdLauncher.showGoogleAds(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                                    break;
                                case "UNITY":
                                    AdLauncher.showUnity(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                                    break;
                            }
                        }
                    }.start();
                    // Reset as soon as the timer starts, before the ad appears, so counting toward
                    // the next ad begins with this tap.
                    AppConfig.adDelay = 0;
                } else {
                    try {
                        // setDataSource needs an idle player. A playing one is swapped out here,
                        // and the completion listener and the catch below replace it after a
                        // finish or a failure.
                        if (MainActivity.mediaPlayer.isPlaying()) {
                            MainActivity.mediaPlayer.stop();
                            MainActivity.mediaPlayer.release();
                            MainActivity.mediaPlayer = new MediaPlayer();
                        }
                        // stream from the URL, or take the descriptor from the assets
                        if (currentSource.startsWith("http")) {
                            // URL sources are fetched by the player itself; the stream type routes
                            // output through the music volume.
                            MainActivity.mediaPlayer.setDataSource(currentSource);
                            MainActivity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        } else {
                            // The descriptor's offset and length select this sound within the
                            // packed asset file. Try-with-resources closes the descriptor once
                            // setDataSource has returned.
                            try (AssetFileDescriptor descriptor = context.getAssets().openFd(currentSource)) {
                                MainActivity.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                            }
                        }
                        // prepare

                        MainActivity.mediaPlayer.prepare();
                        // prepare() above is synchronous, so by this point the source is loaded.
                        // Both channels are set to full scale, 1.0.
                        MainActivity.mediaPlayer.setVolume(1f, 1f);
                        MainActivity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // After a finish the player is released and replaced, so the next
                                // tap finds an idle instance to load.
                                if (MainActivity.mediaPlayer != null) {
                                    MainActivity.mediaPlayer.stop();
                                    MainActivity.mediaPlayer.release();
                                    MainActivity.mediaPlayer = null;
                                    MainActivity.mediaPlayer = new MediaPlayer();
                                }
                            }
                        });
                        MainActivity.mediaPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A player that failed to load is left in its error state, so it is
                        // replaced for the next tap.
                        MainActivity.mediaPlayer.release();
                        MainActivity.mediaPlayer = new MediaPlayer();
                    }
                    // Counted only on the play route, including a play that failed to load; the ad
                    // route never adds to it.
                    AppConfig.adDelay++;
                }
            }
        });
        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops any preview and leaves a fresh player for the next tap before the sound is
                // installed.
                if (MainActivity.mediaPlayer != null) {
                    MainActivity.mediaPlayer.stop();
                    MainActivity.mediaPlayer.release();
                    MainActivity.mediaPlayer = null;
                    MainActivity.mediaPlayer = new MediaPlayer();
                }
                currentSource = ringtone.getPath();
                currentTitle = ringtone.getName();
                // Remote sources are downloaded before they are registered; asset paths are copied
                // straight into ringtoneFolder.
                if (currentSource.startsWith("http")) {
                    // The task gets the RingtoneManager type and both toast texts, so one task
                    // class serves all three buttons.
                    new DownloadTask(RingtoneManager.TYPE_RINGTONE, "Success set as ringtone", "Failed set as ringtone").execute(currentSource);
                } else {
                    setAsRingtone(currentSource, currentTitle);
                }
            }
        });
        holder.notificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same preview stop as the ringtone button, so nothing keeps playing while the
                // notification sound is installed.
                if (MainActivity.mediaPlayer != null) {
                    MainActivity.mediaPlayer.stop();
                    MainActivity.mediaPlayer.release();
                    MainActivity.mediaPlayer = null;
                    MainActivity.mediaPlayer = new MediaPlayer();
                }
                currentSource = ringtone.getPath();
                currentTitle = ringtone.getName();
                if (currentSource.startsWith("http")) {
                    // The task sets the notification default once the file is saved and
                    // registered.
                    new DownloadTask(RingtoneManager.TYPE_NOTIFICATION, "Success set as notofication", "Failed set as notofication").execute(currentSource);
                } else {
                    setAsNotification(currentSource, currentTitle);
                }
            }
        });

        holder.alarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same preview stop as the other two install buttons.
                if (MainActivity.mediaPlayer != null) {
                    MainActivity.mediaPlayer.stop();
                    MainActivity.mediaPlayer.release();
                    MainActivity.mediaPlayer = null;
                    MainActivity.mediaPlayer = new MediaPlayer();
                }
                currentSource = ringtone.getPath();
                currentTitle = ringtone.getName();
                if (currentSource.startsWith("http")) {
                    // The task sets the alarm default once the file is saved and registered.
                    new DownloadTask(RingtoneManager.TYPE_ALARM, "Success set as alarm", "Failed set as alarm").execute(currentSource);
                } else {
                    setAsAlarm(currentSource, currentTitle);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView draws no rows instead of failing.
        return displayedRingtones == null ? 0 : displayedRingtones.size();
    }

    /**
     * Each call builds a new Filter. performFiltering runs off the main thread and publishResults
     * applies its result.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching is case-insensitive because both the query and the fields are lowered
                // with the default locale.
                final String charString = charSequence.toString().toLowerCase();
                ArrayList<Product> results;
                if (charString.isEmpty()) {
                    // performFiltering runs on the Filter's worker thread, so it leaves
                    // displayedRingtones alone. publishResults assigns it on the main thread and
                    // redraws.
                    results = allRingtones;
                } else {
                    // A row stays if the query is a substring of its name or its path. For
                    // example, "Bell" becomes "bell" and keeps a product named "Church Bells" as
                    // well as one whose path contains "bell".
                    ArrayList<Product> filteredList = new ArrayList<>();
                    for (Product rt : allRingtones) {
                        if (rt.getName().toLowerCase().contains(charString) || rt.getPath().toLowerCase().contains(charString)) {
                            filteredList.add(rt);
                        }
                    }
                    results = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The unchecked cast holds because both branches of performFiltering store an
                // ArrayList<Product>.
                displayedRingtones = (ArrayList<Product>) filterResults.values;
                // A full refresh, because the filtered set can differ from the old one at any
                // position.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds one row's views; the ids are looked up once for each inflated row, not on every bind.
     */
    public class RingtoneViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView favoriteIcon;
        Button callButton, notificationButton, alarmButton;

        public RingtoneViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txtRingtone);
            favoriteIcon = itemView.findViewById(R.id.imgFav);
            callButton = itemView.findViewById(R.id.btCall);
            alarmButton = itemView.findViewById(R.id.btAlarm);
            notificationButton = itemView.findViewById(R.id.btNotif);
            // The first holder creates the shared MainActivity.mediaPlayer. Later holders keep it,
            // so a playing sound can still be stopped.
            if (MainActivity.mediaPlayer == null) {
                MainActivity.mediaPlayer = new MediaPlayer();
            }
        }
    }

    /**
     * A linear scan with equals over a freshly loaded favorites list, so the result follows
     * Product.equals. A null list from the store counts as no favorites.
     */
    public boolean isFavorite(Product ringtone) {
        boolean isFavorite = false;
        List<Product> favoriteItem = favorites.loadFavorites(context);
        if (favoriteItem != null) {
            for (Product item : favoriteItem) {
                if (item.equals(ringtone)) {
                    isFavorite = true;
                    break;
                }
            }
        }
        return isFavorite;
    }

    /**
     * Copies the asset into ringtoneFolder, registers the copy in MediaStore, then sets it as the
     * default ringtone and shows an ad.
     */
    public void setAsRingtone(String path, String titles) {
        // The asset path is reused relative to ringtoneFolder, so any subdirectories in it must
        // already exist there for the copy to open.
        File k = new File(MainActivity.ringtoneFolder, path);
        // The resolver is taken before the copy; it is used only after the file is complete.
        ContentResolver contentResolver = context.getContentResolver();
        AssetFileDescriptor fd = null;
        try {
            // A missing asset and any other read error both end with the failure toast and nothing
            // written.
            fd = context.getAssets().openFd(path);
        } catch (FileNotFoundException e) {
            Toast.makeText(context, "Failed set as ringtone", Toast.LENGTH_LONG).show();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Failed set as ringtone", Toast.LENGTH_LONG).show();
            return;
        }
        // Copies in 1024-byte chunks until read returns -1, and both streams close on exit.
        // Example: a 2500-byte asset is written as 1024, 1024 and 452 bytes.
        try (FileInputStream in = fd.createInputStream(); FileOutputStream out = new FileOutputStream(k)) {
            byte[] buffer = new byte[1024];
            int len = in.read(buffer);
            while (len != -1) {
                out.write(buffer, 0, len);
                len = in.read(buffer);
            }
        } catch (IOException e) {
            // A failed copy returns before any MediaStore row is added, so no row points at a
            // partial file.
            Toast.makeText(context, "Failed set as ringtone", Toast.LENGTH_LONG).show();
            return;
        }
        ContentValues contentValues = new ContentValues();
        // The row points at the copied file by absolute path. All four usage flags are set to
        // true, though this method makes it only the default ringtone.
        contentValues.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        contentValues.put(MediaStore.MediaColumns.TITLE, titles);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio");
        // Read after the copy, so the size is the number of bytes written.
        contentValues.put(MediaStore.MediaColumns.SIZE, k.length());
        // The artist column holds the app's name string resource.
        contentValues.put(MediaStore.MediaColumns.ARTIST, context.getString(com.ironsource.sdk.mediation.R.string.app_name));
        contentValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        contentValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        contentValues.put(MediaStore.Audio.Media.IS_ALARM, true);
        contentValues.put(MediaStore.Audio.Media.IS_MUSIC, true);

        // The content URI is chosen from the file's path and the row is inserted at once; newUri
        // is the value the timer later passes to RingtoneManager.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
        Uri newUri = contentResolver.insert(uri, contentValues);

        try {
            // The outer catch covers only building and starting the dialog and timer. Errors when
            // the default is changed are handled inside onFinish.
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Set as ringtone " + titles);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    progressDialog.dismiss();
                    // The default is changed only here, three seconds after the MediaStore insert.
                    // Changing it needs permission to write system settings; without it the
                    // failure is shown.
                    try {
                        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
                        Toast.makeText(context, "Success set as ringtone", Toast.LENGTH_LONG).show();
                    } catch (Throwable t) {
                        Toast.makeText(context, "Failed set as ringtone", Toast.LENGTH_LONG).show();
                    }
                    // The ad follows the result toast whether or not changing the default
                    // succeeded.
                    switch (AppConfig.admobName) {
                        case "ADMOB":
                            AdLauncher.showAdmob(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0, AppConfig.optionalStringOne, AppConfig.optionalStringTwo, AppConfig.optionalStringThree, AppConfig.optionalStringFour, AppConfig.optionalStringFive);
                            break;
                        case "APPLOVIN-M":
                            AdLauncher.showAppLovinMax(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "APPLOVIN-D":
                            AdLauncher.showAppLovinDiscrete(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "APPLOVIN-M-NB":
                            AdLauncher.showAppLovinMax(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "APPLOVIN-D-NB":
                            AdLauncher.showAppLovinDiscrete(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "IRON":
                            AdLauncher.showIronSource(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "MOPUB":
                            AdLauncher.showMopub(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "STARTAPP":
                            AdLauncher.showStartApp(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "FACEBOOK":
                            AdLauncher.showFacebook(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "GOOGLE-ADS":
                            AdLauncher.showGoogleAds(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "UNITY":
                            AdLauncher.showUnity(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                    }
                }
            }.start();
        } catch (Throwable t) {
            Toast.makeText(context, "Failed set as ringtone", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same copy, register, wait and ad steps as setAsRingtone, but the default changed is
     * RingtoneManager.TYPE_ALARM.
     */
    public void setAsAlarm(String path, String titles) {
        // The target path mirrors the asset path under ringtoneFolder. FileOutputStream truncates
        // an existing file, so running this again overwrites the earlier copy.
        File k = new File(MainActivity.ringtoneFolder, path);
        ContentResolver contentResolver = context.getContentResolver();
        AssetFileDescriptor fd = null;
        try {
            fd = context.getAssets().openFd(path);
        } catch (FileNotFoundException e) {
            Toast.makeText(context, "Failed set as alarm", Toast.LENGTH_LONG).show();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Failed set as alarm", Toast.LENGTH_LONG).show();
            return;
        }
        try (FileInputStream in = fd.createInputStream(); FileOutputStream out = new FileOutputStream(k)) {
            byte[] buffer = new byte[1024];
            int len = in.read(buffer);
            // Same 1024-byte copy loop as setAsRingtone; an IOException stops before registration.
            while (len != -1) {
                out.write(buffer, 0, len);
                len = in.read(buffer);
            }
        } catch (IOException e) {
            Toast.makeText(context, "Failed set as alarm", Toast.LENGTH_LONG).show();
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        contentValues.put(MediaStore.MediaColumns.TITLE, titles);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio");
        contentValues.put(MediaStore.MediaColumns.SIZE, k.length());
        contentValues.put(MediaStore.MediaColumns.ARTIST, context.getString(com.ironsource.sdk.mediation.R.string.app_name));
        contentValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        contentValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        contentValues.put(MediaStore.Audio.Media.IS_ALARM, true);
        contentValues.put(MediaStore.Audio.Media.IS_MUSIC, true);

        Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
        // A fresh row is inserted on each call, and its URI is the one set as the alarm default.
        Uri newUri = contentResolver.insert(uri, contentValues);

        try {
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Set as alarm " + titles);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    progressDialog.dismiss();
                    try {
                        // Applied only after the 3000 ms spinner, using the URI from the insert
                        // above.
                        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, newUri);
                        Toast.makeText(context, "Success set as alarm", Toast.LENGTH_LONG).show();
                    } catch (Throwable t) {
                        Toast.makeText(context, "Failed set as alarm", Toast.LENGTH_LONG).show();
                    }
                    // Same provider switch as the play handler; a key matching no case shows no
                    // ad.
                    switch (AppConfig.admobName) {
                        case "ADMOB":
                            AdLauncher.showAdmob(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0, AppConfig.optionalStringOne, AppConfig.optionalStringTwo, AppConfig.optionalStringThree, AppConfig.optionalStringFour, AppConfig.optionalStringFive);
                            break;
                        case "APPLOVIN-M":
                            AdLauncher.showAppLovinMax(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "APPLOVIN-D":
                            AdLauncher.showAppLovinDiscrete(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "APPLOVIN-M-NB":
                            AdLauncher.showAppLovinMax(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "APPLOVIN-D-NB":
                            AdLauncher.showAppLovinDiscrete(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "IRON":
                            AdLauncher.showIronSource(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "MOPUB":
                            AdLauncher.showMopub(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "STARTAPP":
                            AdLauncher.showStartApp(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "FACEBOOK":
                            AdLauncher.showFacebook(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "GOOGLE-ADS":
                            AdLauncher.showGoogleAds(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "UNITY":
                            AdLauncher.showUnity(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                    }
                }
            }.start();
        } catch (Throwable t) {
            Toast.makeText(context, "Failed set as ringtone", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as setAsAlarm, with the notification type and notification texts.
     */
    public void setAsNotification(String path, String titles) {
        // Mirrors the asset path under ringtoneFolder, like the other two asset methods.
        File k = new File(MainActivity.ringtoneFolder, path);
        ContentResolver contentResolver = context.getContentResolver();
        AssetFileDescriptor fd = null;
        try {
            fd = context.getAssets().openFd(path);
        } catch (FileNotFoundException e) {
            Toast.makeText(context, "Failed set as notification", Toast.LENGTH_LONG).show();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Failed set as notification", Toast.LENGTH_LONG).show();
            return;
        }
        try (FileInputStream in = fd.createInputStream(); FileOutputStream out = new FileOutputStream(k)) {
            byte[] buffer = new byte[1024];
            int len = in.read(buffer);
            while (len != -1) {
                out.write(buffer, 0, len);
                len = in.read(buffer);
            }
        } catch (IOException e) {
            Toast.makeText(context, "Failed set as notification", Toast.LENGTH_LONG).show();
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        contentValues.put(MediaStore.MediaColumns.TITLE, titles);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio");
        contentValues.put(MediaStore.MediaColumns.SIZE, k.length());
        contentValues.put(MediaStore.MediaColumns.ARTIST, context.getString(com.ironsource.sdk.mediation.R.string.app_name));
        contentValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        contentValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        contentValues.put(MediaStore.Audio.Media.IS_ALARM, true);
        contentValues.put(MediaStore.Audio.Media.IS_MUSIC, true);

        Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
        // The URI of this newly inserted row is the one made the notification default.
        Uri newUri = contentResolver.insert(uri, contentValues);

        try {
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Set as notification " + titles);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    progressDialog.dismiss();
                    try {
                        // Runs after the 3000 ms spinner; if the settings write is refused, the
                        // catch shows the failure text instead.
                        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, newUri);
                        Toast.makeText(context, "Success set as notification", Toast.LENGTH_LONG).show();
                    } catch (Throwable t) {
                        Toast.makeText(context, "Failed set as notification", Toast.LENGTH_LONG).show();
                    }
                    switch (AppConfig.admobName) {
                        case "ADMOB":
                            AdLauncher.showAdmob(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0, AppConfig.optionalStringOne, AppConfig.optionalStringTwo, AppConfig.optionalStringThree, AppConfig.optionalStringFour, AppConfig.optionalStringFive);
                            break;
                        case "APPLOVIN-M":
                            AdLauncher.showAppLovinMax(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "APPLOVIN-D":
                            AdLauncher.showAppLovinDiscrete(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "APPLOVIN-M-NB":
                            AdLauncher.showAppLovinMax(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "APPLOVIN-D-NB":
                            AdLauncher.showAppLovinDiscrete(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "IRON":
                            AdLauncher.showIronSource(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "MOPUB":
                            AdLauncher.showMopub(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "STARTAPP":
                            AdLauncher.showStartApp(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "FACEBOOK":
                            AdLauncher.showFacebook(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "GOOGLE-ADS":
                            AdLauncher.showGoogleAds(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                        case "UNITY":
                            AdLauncher.showUnity(((Activity) context), AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                            break;
                    }
                }
            }.start();
        } catch (Throwable t) {
            Toast.makeText(context, "Failed set as ringtone", Toast.LENGTH_LONG).show();
        }
    }

    // Downloads a remote sound and sets it as the default for the given RingtoneManager type
    private class DownloadTask extends AsyncTask<String, String, String> {
        /**
         * One of TYPE_RINGTONE, TYPE_NOTIFICATION or TYPE_ALARM as passed by the buttons; it is
         * used only in onPostExecute.
         */
        private final int ringtoneType;
        /**
         * The toast texts come from the caller, so each button reports in its own words.
         */
        private final String successMessage;
        private final String failureMessage;

        DownloadTask(int ringtoneType, String successMessage, String failureMessage) {
            this.ringtoneType = ringtoneType;
            this.successMessage = successMessage;
            this.failureMessage = failureMessage;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            System.out.println("Starting download");
            // Runs on the main thread before the download. The dialog cannot be cancelled, so it
            // stays until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Loading... Please wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                System.out.println("Downloading");
                // Only the first URL argument is used.
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // Reads through an 8192-byte buffered stream and copies in 1024-byte chunks until
                // end of stream.
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                // Saved as the title plus ".mp3" in ringtoneFolder, using currentTitle as read now
                // on the worker thread, not a value captured when the task was created.
                OutputStream output = new FileOutputStream(MainActivity.ringtoneFolder + "/" + currentTitle + ".mp3");
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    output.write(data, 0, count);
                }
                // Flushed and closed before returning, so onPostExecute sees the complete file and
                // its final size.
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // A failure returns null, which onPostExecute reports without registering a file.
                Log.e("Error: ", e.getMessage());
                return null;
            }
            // Returning the URL signals success; onPostExecute checks it only for null.
            return f_url[0];
        }

        @Override
        protected void onPostExecute(String file_url) {
            if (file_url == null) {
                Toast.makeText(context, failureMessage, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                return;
            }
            // Rebuilds the path from currentTitle in the same way doInBackground did, so both must
            // agree on the name for the row to point at the saved file.
            File k = new File(MainActivity.ringtoneFolder, currentTitle + ".mp3");
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
            // Here the title keeps the ".mp3" extension and the MIME type is audio/mp3, unlike the
            // rows the asset methods insert.
            values.put(MediaStore.MediaColumns.TITLE, currentTitle + ".mp3");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            // Read after the download has finished, so it equals the number of bytes saved.
            values.put(MediaStore.MediaColumns.SIZE, k.length());
            values.put(MediaStore.MediaColumns.ARTIST, context.getString(com.ironsource.sdk.mediation.R.string.app_name));
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
            values.put(MediaStore.Audio.Media.IS_MUSIC, true);
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
            Uri newUri = contentResolver.insert(uri, values);
            try {
                // Sets the default for whichever type the button passed; the failure toast covers
                // a refused settings write.
                RingtoneManager.setActualDefaultRingtoneUri(context, ringtoneType, newUri);
                Toast.makeText(context, successMessage, Toast.LENGTH_LONG).show();
            } catch (Throwable t) {
                Toast.makeText(context, failureMessage, Toast.LENGTH_LONG).show();
            }
            // Dismissed after either toast on this path; the null path above dismisses it before
            // returning.
            progressDialog.dismiss();
        }
    }
}
