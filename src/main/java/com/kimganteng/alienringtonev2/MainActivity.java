/*
 * Prepares the shared download folder, builds a three-page pager and asks for the grant to write
 * system settings when it is missing. The static fields are shared with the list adapters and the
 * tests. They are not tied to one activity instance, and ringtoneFolder is set again on every
 * onCreate.
 */
package com.kimganteng.alienringtonev2;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;

import app.fragments.PrivacyFragment;
import app.fragments.RecentFragment;
import app.fragments.RingtoneListFragment;

/**
 * The start: the ringtone list, the favourites and the privacy policy as pages with titles. The
 * pager keeps the favourites page beside the list, so the adapters' favourite toggle finds its
 * RecyclerView.
 */
public class MainActivity extends FragmentActivity {
    /** The preview player, which both adapters stop, replace and play through. */
    public static MediaPlayer mediaPlayer;
    /** The folder that sounds are copied and downloaded into. */
    public static File ringtoneFolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any adapter copies or downloads a sound; mkdirs creates the
        // app-specific ringtones folder if it is absent and does nothing if it exists.
        ringtoneFolder = getExternalFilesDir(Environment.DIRECTORY_RINGTONES);
        ringtoneFolder.mkdirs();
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, off-screen pages stay at STARTED, so only
        // the visible page receives onResume.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Each call makes a new fragment, and the adapter calls getItem only when the
                // fragment manager holds no fragment for that position yet.
                switch (position) {
                    case 0:
                        return new RecentFragment();
                    case 1:
                        return new RingtoneListFragment();
                    default:
                        return new PrivacyFragment();
                }
            }

            @Override
            public int getCount() {
                // This must match the length of the titles array below, or getPageTitle indexes
                // past its end.
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                int[] titles = {R.string.tab_ringtones, R.string.tab_favorites, R.string.tab_privacy};
                return getString(titles[position]);
            }
        });
        // Setting a default sound needs the grant to write system settings.
        if (!Settings.System.canWrite(this)) {
            // The check runs on every onCreate, so the settings screen opens again after each
            // recreation until the grant is given; the activity goes on without waiting for the
            // result.
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
        }
    }
}
