/*
 * Hosts the home tab (HomeFragment) and the status tab (NewoldFragment), the search box that
 * filters the home list, and the shared media player. Holds the static state that HomeFragment
 * reads and writes, loads the interstitial ad, and plays the chosen song once an ad is over.
 */
package com.welbetra.fairoooz_new;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.welbetra.fairoooz_new.ui.home.HomeFragment;
import com.welbetra.fairoooz_new.ui.newold.NewoldFragment;

import java.io.IOException;

public class MainActivity extends FragmentActivity {

    /** 1 while the home list is the one the search box filters. */
    public static int play_song_id_search;
    public static int contents_size_list;
    public static String[] content_name_list;
    public static int add_songs_check;
    /** The song to play: its song_id. */
    public static int song_number_list;
    public static int play_song_id_list;
    public static MediaPlayer mediaPlayer;
    /** True once the current song is prepared. */
    public static boolean mp_setOnPreparedListener;
    public static int count_ad_int;
    /** 7 while a song waits for the interstitial to close. */
    public static int count_ad_int_id;
    public static boolean is_active_ads;
    public static int is_active_number;
    public static boolean mIsintshown;
    /** Set when the StartApp ad was shown; the song plays when the activity comes back. */
    public static boolean is_active_ads_on;
    public static InterstitialAd mInterstitialAd_int;
    public static int play_song_favorite_change_check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (savedInstanceState == null) {
            show_fragment(new HomeFragment());
        }
        findViewById(R.id.tab_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_fragment(new HomeFragment());
            }
        });
        findViewById(R.id.tab_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_fragment(new NewoldFragment());
            }
        });

        ((SearchView) findViewById(R.id.search_home)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (play_song_id_search == 1) {
                    HomeFragment.myadapter.getFilter().filter(newText);
                }
                return true;
            }
        });

        load_interstitial();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the StartApp ad that HomeFragment showed: the song waiting for it plays now.
        if (is_active_ads_on) {
            is_active_ads_on = false;
            mIsintshown = false;
            count_ad_int = 0;
            play_song_function(this);
        }
    }

    void show_fragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    void load_interstitial() {
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd_int = interstitialAd;
                mInterstitialAd_int.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        mInterstitialAd_int = null;
                        if (count_ad_int_id == 7) {
                            count_ad_int = 0;
                            count_ad_int_id = 0;
                            play_song_function(MainActivity.this);
                        }
                        load_interstitial();
                    }
                });
            }
        });
    }

    /** Plays song song_number_list on the shared player and shows its name. */
    public static void play_song_function(Activity activity) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.reset();
        mp_setOnPreparedListener = false;
        try {
            mediaPlayer.setDataSource(activity.getString(R.string.songs_address) + song_number_list + ".mp3");
        } catch (IOException e) {
            Log.e("TAG_play", "Cannot play song " + song_number_list, e);
            return;
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp_setOnPreparedListener = true;
                mp.start();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("TAG_play", "Player error " + what + "/" + extra + " on song " + song_number_list);
                return true;
            }
        });
        mediaPlayer.prepareAsync();
        ((TextView) activity.findViewById(R.id.text_playing)).setText(content_name_list[song_number_list - 1]);
    }
}
