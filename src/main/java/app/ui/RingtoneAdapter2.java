/*
 * Shows a list of Product ringtones as rows, each with a title, a favorite toggle and three
 * buttons, and turns taps into previews, favorite changes or system default changes. Tapping the
 * title plays the item through the shared MainActivity.mediaPlayer. Once AppConfig.adDelay reaches
 * AppConfig.adFrequency, that tap instead shows an interstitial after a three-second spinner. The
 * call, notification and alarm buttons stop the player and get the file into
 * MainActivity.ringtoneFolder: an http path is downloaded on a background task, and anything else
 * is copied from the packaged assets. The file is then registered with MediaStore and set as the
 * matching default. The lists and the current path and name are static, so every adapter instance
 * and every nested task shares them. getFilter narrows filteredRingtones from ringtones by name or
 * path.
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

import app.ads.AdLauncher;
import app.fragments.RingtoneListFragment;
import app.models.Product;
import appsettings.AppConfig;
import appsettings.FavoritesStore;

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
import java.util.Iterator;
import java.util.List;

/**
 * Adapter whose row data lives in static fields. Constructing a second adapter replaces both lists
 * for every instance, and the click handlers read the static current path and name rather than
 * values captured per row.
 */
public class RingtoneAdapter2 extends RecyclerView.Adapter<RingtoneAdapter2.RingtoneViewHolder> {
   public static int clickCount;
   /**
    * Rows are drawn from this list, not from ringtones. It starts as the same object as ringtones,
    * and the filter's publishResults swaps it for the search result.
    */
   public static ArrayList<Product> filteredRingtones;
   /**
    * Set from the tapped row by the title and button listeners. The download tasks read it when
    * they run rather than when they are created, so they use whatever value was written last.
    */
   public static String currentPath = "";
   /**
    * Used as the file name for downloads ("<name>.mp3") and as the MediaStore title. It is read
    * from the static field at use time, just like currentPath.
    */
   public static String currentName = "";
   /**
    * Full, unfiltered list that performFiltering searches. Replaced whenever a new adapter is
    * constructed.
    */
   public static ArrayList<Product> ringtones;
   private final Context context;
   /**
    * Shared by all three download tasks. onPreExecute creates and shows it, and onPostExecute
    * dismisses it on both the success path and the failure path.
    */
   private ProgressDialog downloadDialog;
   /**
    * Persistent favorites store. isFavorite and the favorite click listener load from it and write
    * to it through the adapter's context.
    */
   FavoritesStore favoriteStore;

   /**
    * Both static lists are assigned the caller's list object without copying it. Until a non-empty
    * filter runs, filteredRingtones and ringtones are the same list, and a null list makes
    * getItemCount report zero rows.
    */
   public RingtoneAdapter2(Context context, ArrayList<Product> ringtoneList) {
      this.context = context;
      ringtones = ringtoneList;
      filteredRingtones = ringtoneList;
      this.favoriteStore = new FavoritesStore();
   }

   @Override
   public RingtoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
       return new RingtoneViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_rintone, parent, false));
   }

   @Override
   public void onBindViewHolder(final RingtoneViewHolder holder, @SuppressLint("RecyclerView") final int position) {
      // Captured as final so the title and button listeners act on the product bound at this
      // moment. The favorite listener instead looks the product up again by position.
      final Product item = filteredRingtones.get(position);
      holder.titleText.setText(item.getName());
      // isFavorite reloads the whole store for every bind. The "red"/"gray" tag records the state
      // that the click listener reads back, so the icon and the tag are always changed together.
      if (isFavorite(filteredRingtones.get(position))) {
          holder.favoriteIcon.setBackground(this.context.getResources().getDrawable(R.drawable.ic_baseline_check_circle_outline_24));
          holder.favoriteIcon.setTag("red");
      } else {
          holder.favoriteIcon.setBackground(this.context.getResources().getDrawable(R.drawable.ic_baseline_radio_button_checked_24));
          holder.favoriteIcon.setTag("gray");
      }
      // Toggles the favorite based on the tag rather than on a fresh store lookup. It then
      // rebuilds the RingtoneListFragment list so that screen shows the new favorites at once.
      holder.favoriteIcon.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
             // A "gray" tag means the item is not yet a favorite. The item is added, the tag and
             // icon switch to the favorite look, and the early return skips the removal branch
             // below.
             if (holder.favoriteIcon.getTag().toString().equalsIgnoreCase("gray")) {
                 RingtoneAdapter2.this.favoriteStore.addFavorite(RingtoneAdapter2.this.context, filteredRingtones.get(position));
                 holder.favoriteIcon.setTag("red");
                 holder.favoriteIcon.setBackground(RingtoneAdapter2.this.context.getResources().getDrawable(R.drawable.ic_baseline_check_circle_outline_24));
                 // Reloads favorites from the store and installs a new RingtoneAdapter on the
                 // fragment's RecyclerView. A fresh adapter is built instead of notifying the old
                 // one, because the fragment's list object itself is replaced.
                 RingtoneListFragment.ringtones = RingtoneAdapter2.this.favoriteStore.loadFavorites(RingtoneAdapter2.this.context);
                 RingtoneListFragment.adapter = new RingtoneAdapter(RingtoneAdapter2.this.context, RingtoneListFragment.ringtones);
                 RingtoneListFragment.recyclerView.setAdapter(RingtoneListFragment.adapter);
                 return;
             }
             // Any tag other than "gray" (compared ignoring case) is treated as a favorite and
             // removed. The fragment list is then rebuilt the same way as in the add branch.
             RingtoneAdapter2.this.favoriteStore.removeFavorite(RingtoneAdapter2.this.context, filteredRingtones.get(position));
             holder.favoriteIcon.setTag("gray");
             holder.favoriteIcon.setBackground(RingtoneAdapter2.this.context.getResources().getDrawable(R.drawable.ic_baseline_radio_button_checked_24));
             RingtoneListFragment.ringtones = RingtoneAdapter2.this.favoriteStore.loadFavorites(RingtoneAdapter2.this.context);
             RingtoneListFragment.adapter = new RingtoneAdapter(RingtoneAdapter2.this.context, RingtoneListFragment.ringtones);
             RingtoneListFragment.recyclerView.setAdapter(RingtoneListFragment.adapter);
         }
      });
      holder.titleText.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            RingtoneAdapter2.clickCount = 0;
            RingtoneAdapter2.currentPath = item.getPath();
            RingtoneAdapter2.currentName = item.getName();
            // Once enough previews were played, show an interstitial instead of playing
            if (AppConfig.adDelay >= AppConfig.adFrequency) {
               // Example with adFrequency 3 and adDelay starting at 0: taps one to three play and
               // raise adDelay to 3, the fourth tap sees 3 >= 3, shows the ad path, resets to 0
               // and plays nothing. With adFrequency 0 or below, every tap takes this branch.
               final ProgressDialog pd = new ProgressDialog(RingtoneAdapter2.this.context);
               pd.setMessage("Load Ads Intertitial");
               pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
               pd.show();
               // A playing preview is stopped, and the player is released and replaced with a new
               // one, because a released MediaPlayer cannot be used again.
               if (MainActivity.mediaPlayer.isPlaying()) {
                   MainActivity.mediaPlayer.stop();
                  MainActivity.mediaPlayer.release();
                  MainActivity.mediaPlayer = new MediaPlayer();
               }
               // Runs for 3000 ms with 1000 ms ticks. onTick does nothing, so the only effect is
               // that onFinish fires about three seconds after the spinner appears.
               new CountDownTimer(3000, 1000) {
                  public void onTick(long l) {
                  }

                  public void onFinish() {
                      pd.dismiss();
                      // Picks the AdLauncher interstitial call from AppConfig.admobName. The "-NB"
                      // names call the same methods as their plain counterparts, only the "ADMOB"
                      // case passes the five optional strings, and an unknown name matches default
                      // and shows nothing.
                      switch (AppConfig.admobName) {
                          case "ADMOB":
                              AdLauncher.showAdmobInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0, AppConfig.optionalStringOne, AppConfig.optionalStringTwo, AppConfig.optionalStringThree, AppConfig.optionalStringFour, AppConfig.optionalStringFive);
                              break;
                          case "APPLOVIN-D":
                              AdLauncher.showApplovinDInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                              break;
                          case "APPLOVIN-D-NB":
                              AdLauncher.showApplovinDInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                              break;
                          case "APPLOVIN-M":
                              AdLauncher.showApplovinMInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                              break;
                          case "APPLOVIN-M-NB":
                              AdLauncher.showApplovinMInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                              break;
                          case "IRON":
                              AdLauncher.showIronSourceInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                              break;
                          case "MOPUB":
                              AdLauncher.showMopubInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                              break;
                          case "STARTAPP":
                              AdLauncher.showStartAppInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                              break;
                          case "FACEBOOK":
                              AdLauncher.showFacebookInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                              break;
                          case "GOOGLE-ADS":
                              AdLauncher.showGoogleAdsInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                              break;
                          case "UNITY":
                              AdLauncher.showUnityInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                              break;
                          default:
                              break;
                      }
                  }
               }.start();
               // The counter is reset as soon as the timer starts, not when the ad closes. The
               // return means this tap never plays the preview.
               AppConfig.adDelay = 0;
               return;
            }
            try {
                // The player is replaced only if it is playing. After a preview ends on its own,
                // the completion listener below has already swapped in a fresh player.
                if (MainActivity.mediaPlayer.isPlaying()) {
                    MainActivity.mediaPlayer.stop();
                    MainActivity.mediaPlayer.release();
                    MainActivity.mediaPlayer = new MediaPlayer();
                }
                // Any path starting with "http", including https, is streamed from its URL. Every
                // other path is treated as a name inside the app's assets.
                if (RingtoneAdapter2.currentPath.startsWith("http")) {
                    MainActivity.mediaPlayer.setDataSource(RingtoneAdapter2.currentPath);
                    MainActivity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                } else {
                    // openFd returns a window into the packaged APK, so the start offset and
                    // length must be passed along or playback would start at the wrong byte.
                    // openFd only works for assets stored uncompressed.
                    // MediaPlayer takes its own reference to the descriptor during setDataSource,
                    // so closing it right after the call does not stop playback.
                    try (AssetFileDescriptor descriptor = RingtoneAdapter2.this.context.getAssets().openFd(RingtoneAdapter2.currentPath)) {
                        MainActivity.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    }
                }
                // prepare() is synchronous, so start() below runs only after the data source has
                // been loaded. A failure throws into the catch, and the preview is not started.
                MainActivity.mediaPlayer.prepare();
                MainActivity.mediaPlayer.setVolume(1.0f, 1.0f);
                // After a preview ends on its own, the player is released and replaced, so the
                // next tap starts from a new player in its idle state.
                MainActivity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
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
                // A player that failed to load is left in its error state, so it is replaced for
                // the next tap.
                MainActivity.mediaPlayer.release();
                MainActivity.mediaPlayer = new MediaPlayer();
            }
            // Runs after the try/catch, so the counter goes up even when playback failed. Only the
            // interstitial branch above resets it.
            AppConfig.adDelay = AppConfig.adDelay + 1;
         }
      });
      // The call button stops any preview by releasing and replacing the player, then sets the
      // default ringtone from either a download or an asset copy.
      holder.callButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            if (MainActivity.mediaPlayer != null) {
                MainActivity.mediaPlayer.stop();
               MainActivity.mediaPlayer.release();
               MainActivity.mediaPlayer = null;
               MainActivity.mediaPlayer = new MediaPlayer();
            }
            // Stored statically because the local DownloadTask and setAsRingtone read currentName
            // and currentPath again later.
            RingtoneAdapter2.currentPath = item.getPath();
            RingtoneAdapter2.currentName = item.getName();
            if (RingtoneAdapter2.currentPath.startsWith("http")) {
               // onPreExecute and onPostExecute run on the main thread and doInBackground runs on
               // a worker thread, so the dialog and the toasts are touched only from the main
               // thread.
               class DownloadTask extends AsyncTask<String, String, String> {
                  public void onPreExecute() {
                     super.onPreExecute();
                     System.out.println("Starting download");
                     RingtoneAdapter2.this.downloadDialog = new ProgressDialog(RingtoneAdapter2.this.context);
                     RingtoneAdapter2.this.downloadDialog.setMessage("Loading... Please wait...");
                     RingtoneAdapter2.this.downloadDialog.setIndeterminate(false);
                     // The dialog cannot be cancelled, so it stays until onPostExecute dismisses
                     // it.
                     RingtoneAdapter2.this.downloadDialog.setCancelable(false);
                     RingtoneAdapter2.this.downloadDialog.show();
                  }

                  public String doInBackground(String... f_url) {
                     try {
                        System.out.println("Downloading");
                        // connect() opens one connection, and the bytes themselves are read
                        // through a separate openStream() on the same URL, buffered in 8192-byte
                        // blocks.
                        URLConnection conection = new URL(f_url[0]).openConnection();
                        conection.connect();
                        InputStream input = new BufferedInputStream(new URL(f_url[0]).openStream(), 8192);
                        // Writes to ringtoneFolder/<currentName>.mp3, overwriting any file of that
                        // name. The name comes from the static field at the moment this line runs.
                        OutputStream output = new FileOutputStream(MainActivity.ringtoneFolder + "/" + RingtoneAdapter2.currentName + ".mp3");
                        byte[] data = new byte[1024];
                        long total = 0;
                        // Copies in 1024-byte chunks until read returns -1. Then it flushes,
                        // closes both streams, and returns the URL as a non-null marker of
                        // success.
                        while (true) {
                           int count = input.read(data);
                           if (count != -1) {
                              total += count;
                              output.write(data, 0, count);
                           } else {
                              output.flush();
                              output.close();
                              input.close();
                              return f_url[0];
                           }
                        }
                     } catch (Exception e) {
                        // A failure returns null, which onPostExecute reports without registering
                        // a file.
                        Log.e("Error: ", e.getMessage());
                        return null;
                     }
                  }

                  /**
                   * Only checks the result for null. The file path is rebuilt from ringtoneFolder
                   * and currentName rather than from the returned URL.
                   */
                  public void onPostExecute(String file_url) {
                     if (file_url == null) {
                        Toast.makeText(RingtoneAdapter2.this.context, "Failed set as ringtone", Toast.LENGTH_LONG).show();
                        RingtoneAdapter2.this.downloadDialog.dismiss();
                        return;
                     }
                     File sdCard = new File(MainActivity.ringtoneFolder, RingtoneAdapter2.currentName + ".mp3");
                     ContentValues values = new ContentValues();
                     // The keys are MediaStore audio column names written as literal strings. All
                     // four is_* flags are true, so the file is marked as a ringtone,
                     // notification, alarm and music entry whichever button was used.
                     values.put("_data", sdCard.getAbsolutePath());
                     values.put("title", RingtoneAdapter2.currentName + ".mp3");
                     values.put("mime_type", "audio/mp3");
                     values.put("_size", sdCard.length());
                     // The artist column gets the app_name string resource.
                     values.put("artist", RingtoneAdapter2.this.context.getString(com.ironsource.sdk.mediation.R.string.app_name));
                     values.put("is_ringtone", true);
                     values.put("is_notification", true);
                     values.put("is_alarm", true);
                     values.put("is_music", true);
                     ContentResolver mCr = RingtoneAdapter2.this.context.getContentResolver();
                     // getContentUriForPath chooses the MediaStore audio table from the file path.
                     // The Uri returned by insert becomes the new default below.
                     Uri newUri = mCr.insert(MediaStore.Audio.Media.getContentUriForPath(sdCard.getAbsolutePath()), values);
                     try {
                        // This writes system settings. A SecurityException, such as when the app
                        // is not allowed to write settings, lands in the catch and shows the
                        // failure toast instead of crashing.
                        RingtoneManager.setActualDefaultRingtoneUri(RingtoneAdapter2.this.context, RingtoneManager.TYPE_RINGTONE, newUri);
                        Toast.makeText(RingtoneAdapter2.this.context, "Success set as ringtone", Toast.LENGTH_LONG).show();
                     } catch (Throwable th) {
                        Toast.makeText(RingtoneAdapter2.this.context, "Failed set as ringtone", Toast.LENGTH_LONG).show();
                     }
                     RingtoneAdapter2.this.downloadDialog.dismiss();
                  }
               }
               // currentPath reaches doInBackground as f_url[0].
               new DownloadTask().execute( currentPath );

               // Returns so the asset branch below does not run for a URL.
               return;
            }
            // A non-http path is handled as an asset, and setAsRingtone copies it synchronously on
            // the main thread.
            RingtoneAdapter2.this.setAsRingtone(RingtoneAdapter2.currentPath, RingtoneAdapter2.currentName);
         }
      });
      // Same steps as the call button, but the default set is the notification sound.
      holder.notificationButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            if (MainActivity.mediaPlayer != null) {
                MainActivity.mediaPlayer.stop();
               MainActivity.mediaPlayer.release();
               MainActivity.mediaPlayer = null;
               MainActivity.mediaPlayer = new MediaPlayer();
            }
            RingtoneAdapter2.currentPath = item.getPath();
            RingtoneAdapter2.currentName = item.getName();
            if (RingtoneAdapter2.currentPath.startsWith("http")) {
               // Each button declares its own local DownloadTask. This one differs from the call
               // button's task only in the default type and the toast text.
               class DownloadTask extends AsyncTask<String, String, String> {
                  public void onPreExecute() {
                     super.onPreExecute();
                     System.out.println("Starting download");
                     RingtoneAdapter2.this.downloadDialog = new ProgressDialog(RingtoneAdapter2.this.context);
                     RingtoneAdapter2.this.downloadDialog.setMessage("Loading... Please wait...");
                     RingtoneAdapter2.this.downloadDialog.setIndeterminate(false);
                     RingtoneAdapter2.this.downloadDialog.setCancelable(false);
                     RingtoneAdapter2.this.downloadDialog.show();
                  }

                  public String doInBackground(String... f_url) {
                     try {
                        System.out.println("Downloading");
                        URLConnection conection = new URL(f_url[0]).openConnection();
                        conection.connect();
                        InputStream input = new BufferedInputStream(new URL(f_url[0]).openStream(), 8192);
                        OutputStream output = new FileOutputStream(MainActivity.ringtoneFolder + "/" + RingtoneAdapter2.currentName + ".mp3");
                        byte[] data = new byte[1024];
                        long total = 0;
                        while (true) {
                           int count = input.read(data);
                           if (count != -1) {
                              total += count;
                              output.write(data, 0, count);
                           } else {
                              output.flush();
                              output.close();
                              input.close();
                              return f_url[0];
                           }
                        }
                     } catch (Exception e) {
                        Log.e("Error: ", e.getMessage());
                        return null;
                     }
                  }

                  /**
                   * Same registration as the ringtone task: a null result only toasts and
                   * dismisses the dialog, and success inserts the file and sets TYPE_NOTIFICATION.
                   */
                  public void onPostExecute(String file_url) {
                     if (file_url == null) {
                        Toast.makeText(RingtoneAdapter2.this.context, "Failed set as notofication", Toast.LENGTH_LONG).show();
                        RingtoneAdapter2.this.downloadDialog.dismiss();
                        return;
                     }
                     File sdCard = new File(MainActivity.ringtoneFolder, RingtoneAdapter2.currentName + ".mp3");
                     ContentValues values = new ContentValues();
                     values.put("_data", sdCard.getAbsolutePath());
                     values.put("title", RingtoneAdapter2.currentName + ".mp3");
                     values.put("mime_type", "audio/mp3");
                     values.put("_size", sdCard.length());
                     values.put("artist", RingtoneAdapter2.this.context.getString(com.ironsource.sdk.mediation.R.string.app_name));
                     values.put("is_ringtone", true);
                     values.put("is_notification", true);
                     values.put("is_alarm", true);
                     values.put("is_music", true);
                     ContentResolver mCr = RingtoneAdapter2.this.context.getContentResolver();
                     Uri newUri = mCr.insert(MediaStore.Audio.Media.getContentUriForPath(sdCard.getAbsolutePath()), values);
                     try {
                        // TYPE_NOTIFICATION replaces only the notification default. Ringtone and
                        // alarm defaults are left unchanged.
                        RingtoneManager.setActualDefaultRingtoneUri(RingtoneAdapter2.this.context, RingtoneManager.TYPE_NOTIFICATION, newUri);
                        Toast.makeText(RingtoneAdapter2.this.context, "Success set as notofication", Toast.LENGTH_LONG).show();
                     } catch (Throwable th) {
                        Toast.makeText(RingtoneAdapter2.this.context, "Failed set as notofication", Toast.LENGTH_LONG).show();
                     }
                     RingtoneAdapter2.this.downloadDialog.dismiss();
                  }
               }
               new DownloadTask().execute( currentPath);

               return;
            }
            // A non-http path is copied and registered from the assets by setAsNotification.
            RingtoneAdapter2.this.setAsNotification(RingtoneAdapter2.currentPath, RingtoneAdapter2.currentName);
         }
      });
      // Same steps as the call button, but the default set is the alarm sound.
      holder.alarmButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            if (MainActivity.mediaPlayer != null) {
                MainActivity.mediaPlayer.stop();
               MainActivity.mediaPlayer.release();
               MainActivity.mediaPlayer = null;
               MainActivity.mediaPlayer = new MediaPlayer();
            }
            RingtoneAdapter2.currentPath = item.getPath();
            RingtoneAdapter2.currentName = item.getName();
            if (RingtoneAdapter2.currentPath.startsWith("http")) {
               class DownloadTask extends AsyncTask<String, String, String> {
                  public void onPreExecute() {
                     super.onPreExecute();
                     System.out.println("Starting download");
                     RingtoneAdapter2.this.downloadDialog = new ProgressDialog(RingtoneAdapter2.this.context);
                     RingtoneAdapter2.this.downloadDialog.setMessage("Loading... Please wait...");
                     RingtoneAdapter2.this.downloadDialog.setIndeterminate(false);
                     RingtoneAdapter2.this.downloadDialog.setCancelable(false);
                     RingtoneAdapter2.this.downloadDialog.show();
                  }

                  public String doInBackground(String... f_url) {
                     try {
                        System.out.println("Downloading");
                        URLConnection conection = new URL(f_url[0]).openConnection();
                        conection.connect();
                        InputStream input = new BufferedInputStream(new URL(f_url[0]).openStream(), 8192);
                        OutputStream output = new FileOutputStream(MainActivity.ringtoneFolder + "/" + RingtoneAdapter2.currentName + ".mp3");
                        byte[] data = new byte[1024];
                        long total = 0;
                        while (true) {
                           int count = input.read(data);
                           if (count != -1) {
                              total += count;
                              output.write(data, 0, count);
                           } else {
                              output.flush();
                              output.close();
                              input.close();
                              return f_url[0];
                           }
                        }
                     } catch (Exception e) {
                        Log.e("Error: ", e.getMessage());
                        return null;
                     }
                  }

                  /**
                   * Same registration as the other tasks, ending in the TYPE_ALARM default.
                   */
                  public void onPostExecute(String file_url) {
                     if (file_url == null) {
                        Toast.makeText(RingtoneAdapter2.this.context, "Failed set as alarm", Toast.LENGTH_LONG).show();
                        RingtoneAdapter2.this.downloadDialog.dismiss();
                        return;
                     }
                     File sdCard = new File(MainActivity.ringtoneFolder, RingtoneAdapter2.currentName + ".mp3");
                     ContentValues values = new ContentValues();
                     values.put("_data", sdCard.getAbsolutePath());
                     values.put("title", RingtoneAdapter2.currentName + ".mp3");
                     values.put("mime_type", "audio/mp3");
                     values.put("_size", sdCard.length());
                     values.put("artist", RingtoneAdapter2.this.context.getString(com.ironsource.sdk.mediation.R.string.app_name));
                     values.put("is_ringtone", true);
                     values.put("is_notification", true);
                     values.put("is_alarm", true);
                     values.put("is_music", true);
                     ContentResolver mCr = RingtoneAdapter2.this.context.getContentResolver();
                     Uri newUri = mCr.insert(MediaStore.Audio.Media.getContentUriForPath(sdCard.getAbsolutePath()), values);
                     try {
                        // TYPE_ALARM replaces only the alarm default.
                        RingtoneManager.setActualDefaultRingtoneUri(RingtoneAdapter2.this.context, RingtoneManager.TYPE_ALARM, newUri);
                        Toast.makeText(RingtoneAdapter2.this.context, "Success set as alarm", Toast.LENGTH_LONG).show();
                     } catch (Throwable th) {
                        Toast.makeText(RingtoneAdapter2.this.context, "Failed set as alarm", Toast.LENGTH_LONG).show();
                     }
                     RingtoneAdapter2.this.downloadDialog.dismiss();
                  }
               }
               new DownloadTask().execute( currentPath);

               return;
            }
            // A non-http path is copied and registered from the assets by setAsAlarm.
            RingtoneAdapter2.this.setAsAlarm(RingtoneAdapter2.currentPath, RingtoneAdapter2.currentName);
         }
      });

   }

   @Override
   public int getItemCount() {
      // filteredRingtones is null only if a null list was passed to the constructor. Reporting
      // zero rows then keeps RecyclerView from calling onBindViewHolder.
      if (filteredRingtones == null) {
         return 0;
      }
      return filteredRingtones.size();
   }

   public Filter getFilter() {
      return new Filter() {
         // performFiltering runs on a worker thread, so it leaves filteredRingtones alone.
         // publishResults runs on the main thread, and that is where the list is swapped and the
         // adapter is told to redraw.
         public Filter.FilterResults performFiltering(CharSequence charSequence) {
            // Lower-casing both the query and the fields makes the match case-insensitive.
            String charString = charSequence.toString().toLowerCase();
            ArrayList<Product> results;
            // An empty query returns the ringtones list object itself, not a copy, so after
            // publishing, filteredRingtones and ringtones are the same list again.
            if (charString.isEmpty()) {
                results = RingtoneAdapter2.ringtones;
            } else {
               ArrayList<Product> filteredList = new ArrayList<>();
                for (Product ringtone : RingtoneAdapter2.ringtones) {
                   // A row is kept if the query appears anywhere in its name or its path. Example:
                   // the query "Beep" becomes "beep" and matches the name "Alien Beep 2", and it
                   // would also match the path "sounds/beep.mp3".
                   if (ringtone.getName().toLowerCase().contains(charString) || ringtone.getPath().toLowerCase().contains(charString)) {
                       filteredList.add(ringtone);
                   }
               }
                results = filteredList;
            }
            Filter.FilterResults filterResults = new Filter.FilterResults();
            filterResults.values = results;
            return filterResults;
         }

         public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
             // The unchecked cast holds because performFiltering always stores an ArrayList of
             // Product. notifyDataSetChanged redraws every row, since no per-item diff is
             // computed.
             RingtoneAdapter2.filteredRingtones = (ArrayList) filterResults.values;
             RingtoneAdapter2.this.notifyDataSetChanged();
         }
      };
   }

   /**
    * Reloads the favorites from the store on each call and scans them with equals, so the result
    * depends on how Product defines equality. A null or empty store returns false.
    */
   public boolean isFavorite(Product ringtone) {
      boolean check = false;
      List<Product> favorites = this.favoriteStore.loadFavorites(this.context);
      if (favorites != null) {
          Iterator<Product> it = favorites.iterator();
          while (true) {
              if (it.hasNext()) {
                  if (it.next().equals(ringtone)) {
                      check = true;
                      break;
                  }
              } else {
                  break;
              }
          }
      }
      return check;
   }

   /**
    * Copies the asset at path into ringtoneFolder, registers the copy with MediaStore, and after a
    * three-second spinner sets it as the ringtone and shows an interstitial. Unlike the title tap,
    * this ad is shown whatever adDelay holds, and the counter is not changed.
    */
   public void setAsRingtone(String path, final String name) {
      // The asset path is reused under ringtoneFolder. If path contains folders that don't exist
      // there, the FileOutputStream below throws, and the failure toast ends the method.
      File sdCard = new File(MainActivity.ringtoneFolder, path);
      ContentValues values = new ContentValues();
      ContentResolver mCr = this.context.getContentResolver();
      AssetFileDescriptor afdInput = null;
      try {
         // openFd throws for a missing asset and for one stored compressed. Either way a toast is
         // shown and the method returns before anything is written or inserted.
         afdInput = this.context.getAssets().openFd(path);
      } catch (FileNotFoundException e) {
          Toast.makeText(this.context, "Failed set as ringtone", Toast.LENGTH_LONG).show();
          return;
      } catch (IOException e2) {
          e2.printStackTrace();
          Toast.makeText(this.context, "Failed set as ringtone", Toast.LENGTH_LONG).show();
          return;
      }
      // try-with-resources closes both streams even when a write fails. The input stream from
      // createInputStream reads only the asset's own region of the package, not the whole file.
      try (FileInputStream fis = afdInput.createInputStream(); FileOutputStream fos = new FileOutputStream(sdCard)) {
         byte[] readData = new byte[1024];
         int i = fis.read(readData);
         while (i != -1) {
             fos.write(readData, 0, i);
             i = fis.read(readData);
         }
      } catch (IOException e4) {
          Toast.makeText(this.context, "Failed set as ringtone", Toast.LENGTH_LONG).show();
          return;
      }
      // Here the title is the bare name and the mime type is "audio". The download path uses
      // "<name>.mp3" and "audio/mp3".
      values.put("_data", sdCard.getAbsolutePath());
      values.put("title", name);
      values.put("mime_type", "audio");
      values.put("_size", sdCard.length());
      values.put("artist", this.context.getString(com.ironsource.sdk.mediation.R.string.app_name));
      values.put("is_ringtone", true);
      values.put("is_notification", true);
      values.put("is_alarm", true);
      values.put("is_music", true);
      // The MediaStore row is inserted right away. The system default changes only when the timer
      // fires, three seconds later.
      final Uri newUri = mCr.insert(MediaStore.Audio.Media.getContentUriForPath(sdCard.getAbsolutePath()), values);
      try {
          final ProgressDialog pd = new ProgressDialog(this.context);
          pd.setMessage("Set as ringtone " + name);
          pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
          pd.show();
          // The catch below only covers building the dialog and starting the timer.
          // setActualDefaultRingtoneUri and the ad call run later in onFinish, outside this try,
          // so onFinish shows its own failure toast for the default change.
          new CountDownTimer(3000, 1000) {
             public void onTick(long l) {
             }

             public void onFinish() {
                 // The dialog is dismissed before the default is changed, so the toast that
                 // follows appears after the spinner is gone.
                 pd.dismiss();
                 try {
                     RingtoneManager.setActualDefaultRingtoneUri(RingtoneAdapter2.this.context, RingtoneManager.TYPE_RINGTONE, newUri);
                     Toast.makeText(RingtoneAdapter2.this.context, "Success set as ringtone", Toast.LENGTH_LONG).show();
                 } catch (Throwable th) {
                     Toast.makeText(RingtoneAdapter2.this.context, "Failed set as ringtone", Toast.LENGTH_LONG).show();
                 }
                 // The same name-to-call mapping as the title tap, listed in a different order. It
                 // runs after the default change whether that change succeeded or failed.
                 switch (AppConfig.admobName) {
                     case "GOOGLE-ADS":
                         AdLauncher.showGoogleAdsInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "IRON":
                         AdLauncher.showIronSourceInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "ADMOB":
                         AdLauncher.showAdmobInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0, AppConfig.optionalStringOne, AppConfig.optionalStringTwo, AppConfig.optionalStringThree, AppConfig.optionalStringFour, AppConfig.optionalStringFive);
                         break;
                     case "MOPUB":
                         AdLauncher.showMopubInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "UNITY":
                         AdLauncher.showUnityInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "APPLOVIN-D":
                         AdLauncher.showApplovinDInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "APPLOVIN-M":
                         AdLauncher.showApplovinMInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "APPLOVIN-D-NB":
                         AdLauncher.showApplovinDInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "APPLOVIN-M-NB":
                         AdLauncher.showApplovinMInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "FACEBOOK":
                         AdLauncher.showFacebookInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "STARTAPP":
                         AdLauncher.showStartAppInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     default:
                         break;
                 }
             }
         }.start();
      } catch (Throwable th) {
          Toast.makeText(this.context, "Failed set as ringtone", Toast.LENGTH_LONG).show();
      }
   }

   /**
    * Holds the row's views. onBindViewHolder reads the package-private fields directly.
    */
   public class RingtoneViewHolder extends RecyclerView.ViewHolder {
      Button alarmButton;
      Button callButton;
      ImageView favoriteIcon;
      Button notificationButton;
      TextView titleText;

      public RingtoneViewHolder(View itemView) {
         super(itemView);
         // These IDs must exist in list_rintone, or findViewById returns null and the first
         // setText or setOnClickListener in onBindViewHolder fails.
         this.titleText = itemView.findViewById(R.id.txtRingtone);
         this.favoriteIcon = itemView.findViewById(R.id.imgFav);
         this.callButton = itemView.findViewById(R.id.btCall);
         this.alarmButton = itemView.findViewById(R.id.btAlarm);
         this.notificationButton = itemView.findViewById(R.id.btNotif);
         // The first holder creates the shared player. Later holders keep it, so a playing
         // preview can still be stopped.
         if (MainActivity.mediaPlayer == null) {
             MainActivity.mediaPlayer = new MediaPlayer();
         }
      }
   }

   /**
    * Same copy, register, delay and ad sequence as setAsRingtone, but it sets the alarm default
    * and uses alarm messages.
    */
   public void setAsAlarm(String path, final String name) {
      File sdCard = new File(MainActivity.ringtoneFolder, path);
      ContentValues values = new ContentValues();
      ContentResolver mCr = this.context.getContentResolver();
      AssetFileDescriptor afdInput = null;
      try {
         // A missing or compressed asset ends the method with the alarm failure toast.
         afdInput = this.context.getAssets().openFd(path);
      } catch (FileNotFoundException e) {
          Toast.makeText(this.context, "Failed set as alarm", Toast.LENGTH_LONG).show();
          return;
      } catch (IOException e2) {
          e2.printStackTrace();
          Toast.makeText(this.context, "Failed set as alarm", Toast.LENGTH_LONG).show();
          return;
      }
      // Streams close through try-with-resources, and a copy failure returns before any MediaStore
      // insert.
      try (FileInputStream fis = afdInput.createInputStream(); FileOutputStream fos = new FileOutputStream(sdCard)) {
         byte[] readData = new byte[1024];
         int i = fis.read(readData);
         while (i != -1) {
             fos.write(readData, 0, i);
             i = fis.read(readData);
         }
      } catch (IOException e4) {
          Toast.makeText(this.context, "Failed set as alarm", Toast.LENGTH_LONG).show();
          return;
      }
      values.put("_data", sdCard.getAbsolutePath());
      values.put("title", name);
      values.put("mime_type", "audio");
      values.put("_size", sdCard.length());
      values.put("artist", this.context.getString(com.ironsource.sdk.mediation.R.string.app_name));
      values.put("is_ringtone", true);
      values.put("is_notification", true);
      values.put("is_alarm", true);
      values.put("is_music", true);
      // Inserted now. The alarm default itself is set only when the timer fires.
      final Uri newUri = mCr.insert(MediaStore.Audio.Media.getContentUriForPath(sdCard.getAbsolutePath()), values);
      try {
          final ProgressDialog pd = new ProgressDialog(this.context);
          pd.setMessage("Set as alarm " + name);
          pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
          pd.show();
          new CountDownTimer(3000, 1000) {
             public void onTick(long l) {
             }

             public void onFinish() {
                 pd.dismiss();
                 try {
                     // TYPE_ALARM changes only the alarm default. A failure, such as not being
                     // allowed to write settings, shows the alarm failure toast.
                     RingtoneManager.setActualDefaultRingtoneUri(RingtoneAdapter2.this.context, RingtoneManager.TYPE_ALARM, newUri);
                     Toast.makeText(RingtoneAdapter2.this.context, "Success set as alarm", Toast.LENGTH_LONG).show();
                 } catch (Throwable th) {
                     Toast.makeText(RingtoneAdapter2.this.context, "Failed set as alarm", Toast.LENGTH_LONG).show();
                 }
                 // The interstitial is chosen by AppConfig.admobName, as in setAsRingtone, and it
                 // runs whether or not the default change succeeded.
                 switch (AppConfig.admobName) {
                     case "GOOGLE-ADS":
                         AdLauncher.showGoogleAdsInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "IRON":
                         AdLauncher.showIronSourceInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "ADMOB":
                         AdLauncher.showAdmobInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0, AppConfig.optionalStringOne, AppConfig.optionalStringTwo, AppConfig.optionalStringThree, AppConfig.optionalStringFour, AppConfig.optionalStringFive);
                         break;
                     case "MOPUB":
                         AdLauncher.showMopubInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "UNITY":
                         AdLauncher.showUnityInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "APPLOVIN-D":
                         AdLauncher.showApplovinDInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "APPLOVIN-M":
                         AdLauncher.showApplovinMInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "APPLOVIN-D-NB":
                         AdLauncher.showApplovinDInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "APPLOVIN-M-NB":
                         AdLauncher.showApplovinMInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "FACEBOOK":
                         AdLauncher.showFacebookInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "STARTAPP":
                         AdLauncher.showStartAppInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     default:
                         break;
                 }
             }
         }.start();
      } catch (Throwable th) {
          Toast.makeText(this.context, "Failed set as ringtone", Toast.LENGTH_LONG).show();
      }
   }

   /**
    * Same copy, register, delay and ad sequence as setAsRingtone, but it sets the notification
    * default and uses notification messages.
    */
   public void setAsNotification(String path, final String name) {
      File sdCard = new File(MainActivity.ringtoneFolder, path);
      ContentValues values = new ContentValues();
      ContentResolver mCr = this.context.getContentResolver();
      AssetFileDescriptor afdInput = null;
      try {
         // A missing or compressed asset ends the method with the notification failure toast.
         afdInput = this.context.getAssets().openFd(path);
      } catch (FileNotFoundException e) {
          Toast.makeText(this.context, "Failed set as notification", Toast.LENGTH_LONG).show();
          return;
      } catch (IOException e2) {
          e2.printStackTrace();
          Toast.makeText(this.context, "Failed set as notification", Toast.LENGTH_LONG).show();
          return;
      }
      // The asset bytes are copied into ringtoneFolder in 1024-byte chunks, and both streams close
      // through try-with-resources.
      try (FileInputStream fis = afdInput.createInputStream(); FileOutputStream fos = new FileOutputStream(sdCard)) {
         byte[] readData = new byte[1024];
         int i = fis.read(readData);
         while (i != -1) {
             fos.write(readData, 0, i);
             i = fis.read(readData);
         }
      } catch (IOException e4) {
          Toast.makeText(this.context, "Failed set as notification", Toast.LENGTH_LONG).show();
          return;
      }
      values.put("_data", sdCard.getAbsolutePath());
      values.put("title", name);
      values.put("mime_type", "audio");
      values.put("_size", sdCard.length());
      values.put("artist", this.context.getString(com.ironsource.sdk.mediation.R.string.app_name));
      values.put("is_ringtone", true);
      values.put("is_notification", true);
      values.put("is_alarm", true);
      values.put("is_music", true);
      // Inserted before the delay. The notification default is changed three seconds later in
      // onFinish.
      final Uri newUri = mCr.insert(MediaStore.Audio.Media.getContentUriForPath(sdCard.getAbsolutePath()), values);
      try {
          final ProgressDialog pd = new ProgressDialog(this.context);
          pd.setMessage("Set as notification " + name);
          pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
          pd.show();
          new CountDownTimer(3000, 1000) {
             public void onTick(long l) {
             }

             public void onFinish() {
                 pd.dismiss();
                 try {
                     // TYPE_NOTIFICATION changes only the notification default. Any Throwable here
                     // shows the notification failure toast.
                     RingtoneManager.setActualDefaultRingtoneUri(RingtoneAdapter2.this.context, RingtoneManager.TYPE_NOTIFICATION, newUri);
                     Toast.makeText(RingtoneAdapter2.this.context, "Success set as notification", Toast.LENGTH_LONG).show();
                 } catch (Throwable th) {
                     Toast.makeText(RingtoneAdapter2.this.context, "Failed set as notification", Toast.LENGTH_LONG).show();
                 }
                 // The interstitial is chosen by AppConfig.admobName, and an unknown value shows
                 // nothing.
                 switch (AppConfig.admobName) {
                     case "GOOGLE-ADS":
                         AdLauncher.showGoogleAdsInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "IRON":
                         AdLauncher.showIronSourceInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "ADMOB":
                         AdLauncher.showAdmobInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0, AppConfig.optionalStringOne, AppConfig.optionalStringTwo, AppConfig.optionalStringThree, AppConfig.optionalStringFour, AppConfig.optionalStringFive);
                         break;
                     case "MOPUB":
                         AdLauncher.showMopubInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "UNITY":
                         AdLauncher.showUnityInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "APPLOVIN-D":
                         AdLauncher.showApplovinDInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "APPLOVIN-M":
                         AdLauncher.showApplovinMInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "APPLOVIN-D-NB":
                         AdLauncher.showApplovinDInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "APPLOVIN-M-NB":
                         AdLauncher.showApplovinMInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "FACEBOOK":
                         AdLauncher.showFacebookInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     case "STARTAPP":
                         AdLauncher.showStartAppInterstitial((Activity) RingtoneAdapter2.this.context, AppConfig.applovinName, AppConfig.admobBannerId, AppConfig.appSecret, 0);
                         break;
                     default:
                         break;
                 }
             }
         }.start();
      } catch (Throwable th) {
          Toast.makeText(this.context, "Failed set as ringtone", Toast.LENGTH_LONG).show();
      }
   }
}
