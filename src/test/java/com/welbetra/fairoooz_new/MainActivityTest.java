/*
 * Robolectric tests drive MainActivity through list taps, the favourite button, the search box and
 * the tabs, checking the static fields and the shadow media player. launch resets the static
 * state, registers every song address and builds the activity; tap idles the looper so
 * assertPlaying sees a started player. The ad tests set the ad fields first to steer the fourth
 * tap down different ad paths.
 */
package com.welbetra.fairoooz_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.welbetra.fairoooz_new.ui.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;
    ListView list;

    @Before
    public void launch() {
        // The app's state is static: start every test from a fresh process's values.
        MainActivity.mediaPlayer = null;
        // The ad counters and flags choose which tap waits for an ad, so each test zeroes them;
        // is_active_number is not reset, and the tests that turn is_active_ads on set it first.
        MainActivity.count_ad_int = 0;
        MainActivity.count_ad_int_id = 0;
        MainActivity.is_active_ads = false;
        MainActivity.is_active_ads_on = false;
        // The device's part: every song's address answers.
        for (int id = 1; id <= 63; id++) {
            // MediaInfo(1000, 0) gives each of the 63 catalogue songs a 1000 ms length and no
            // preparation delay, so prepareAsync finishes once the main looper idles.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(address(id)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // onCreate calls load_interstitial, and InterstitialAd.load calls onAdLoaded at once, so
        // mInterstitialAd_int is already held.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.l_v_home);
    }

    /**
     * Must match the path play_song_function builds from songs_address, the id and .mp3, or the
     * data source checks fail.
     */
    static String address(int id) {
        return "http://localhost:8080/" + id + ".mp3";
    }

    View row(int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    void tap(int position) {
        shadowOf(list).performItemClick(position);
        // Runs the posted onPrepared callback so the player has started before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * id is a song_id counted from 1, so the shown title is content_name_list[id - 1], the same
     * lookup play_song_function makes.
     */
    void assertPlaying(int id) {
        assertEquals(DataSource.toDataSource(address(id)), shadowOf(MainActivity.mediaPlayer).getDataSource());
        assertTrue(MainActivity.mediaPlayer.isPlaying());
        assertEquals(MainActivity.content_name_list[id - 1], ((TextView) activity.findViewById(R.id.text_playing)).getText().toString());
    }

    @Test
    public void homeListShowsTheCatalogue() {
        assertEquals(63, list.getAdapter().getCount());
        assertEquals(" سالتك حبيبي", ((TextView) row(0).findViewById(R.id.textView)).getText().toString());
        assertNotNull(row(0).findViewById(R.id.favoraite_button));
        assertEquals("يا مرسال المراسيل", list.getAdapter().getItem(62));
        assertEquals(63, MainActivity.contents_size_list);
        assertEquals(" سالتك حبيبي", MainActivity.content_name_list[0]);
        assertEquals("يا مرسال المراسيل", MainActivity.content_name_list[62]);
    }

    @Test
    public void favouriteButtonTogglesTheStoredFavourite() {
        SharedPreferences prefs = activity.getSharedPreferences("favorite_list_db_new", Context.MODE_PRIVATE);
        View button = row(1).findViewById(R.id.favoraite_button);

        button.performClick();
        assertEquals(" سالوني الناس", prefs.getString("favorite_song_name2", null));
        assertEquals("2", prefs.getString("favorite_song_id2", null));
        assertEquals(R.drawable.favourite_icon_on, shadowOf(button.getBackground()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.favorite_added_true), ShadowToast.getTextOfLatestToast());

        // With no view to reuse, the adapter builds row 1 anew, so the on icon must come from the
        // stored favourite, while row 2 stays off.
        View redrawn = list.getAdapter().getView(1, null, list).findViewById(R.id.favoraite_button);
        assertEquals(R.drawable.favourite_icon_on, shadowOf(redrawn.getBackground()).getCreatedFromResId());
        View other = list.getAdapter().getView(2, null, list).findViewById(R.id.favoraite_button);
        assertEquals(R.drawable.favourite_icon, shadowOf(other.getBackground()).getCreatedFromResId());

        button.performClick();
        assertFalse(prefs.contains("favorite_song_name2"));
        assertFalse(prefs.contains("favorite_song_id2"));
        assertEquals(R.drawable.favourite_icon, shadowOf(button.getBackground()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.favorite_added_false), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapPlaysThatRowsSong() {
        // On the full list, position p plays song_id p + 1: position 2 gives song 3, and the next
        // tap resets the same player to song 6.
        tap(2);
        assertPlaying(3);
        tap(5);
        assertPlaying(6);
    }

    /**
     * The fourth song waits with count_ad_int_id at 7; dismissing the ad zeroes both counters,
     * plays it and reloads the interstitial, so an ad is held again.
     */
    @Test
    public void fourthTapPlaysAfterTheInterstitialCloses() {
        for (int position = 0; position < 4; position++) {
            tap(position);
        }
        assertPlaying(4);
        assertEquals(0, MainActivity.count_ad_int);
        assertEquals(0, MainActivity.count_ad_int_id);
        assertNotNull(MainActivity.mInterstitialAd_int);
    }

    @Test
    public void fourthTapWithNoInterstitialPlaysAtOnce() {
        MainActivity.mInterstitialAd_int = null;
        for (int position = 0; position < 4; position++) {
            tap(position);
        }
        assertPlaying(4);
        // With no ad held, the fourth tap plays at once and count_ad_int is left at 3.
        assertEquals(3, MainActivity.count_ad_int);
    }

    @Test
    public void fourthTapWithStartAppPlaysWhenTheActivityComesBack() {
        MainActivity.is_active_ads = true;
        MainActivity.is_active_number = 1;
        for (int position = 0; position < 4; position++) {
            tap(position);
        }
        // The player exists from the first three taps, but the fourth song has not started.
        assertFalse(MainActivity.mediaPlayer.isPlaying());

        // onResume sees is_active_ads_on, clears it, zeroes count_ad_int and plays the waiting
        // song.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlaying(4);
        assertEquals(0, MainActivity.count_ad_int);
        assertFalse(MainActivity.is_active_ads_on);
    }

    @Test
    public void fourthTapWithAnotherActiveAdNumberPlaysAtOnce() {
        MainActivity.is_active_ads = true;
        MainActivity.is_active_number = 2;
        for (int position = 0; position < 4; position++) {
            tap(position);
        }
        assertPlaying(4);
    }

    @Test
    public void searchFiltersTheHomeList() {
        SearchView search = activity.findViewById(R.id.search_home);
        View noResults = activity.findViewById(R.id.text_noresults_home);

        // The listener filters only while play_song_id_search is 1; idling lets the filter's
        // results reach the list.
        search.setQuery("مرسال", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        // The one match sits at position 0, yet song_number_list becomes 63, so playback follows
        // the entry's song_id, not its row.
        tap(0);
        assertEquals(63, MainActivity.song_number_list);

        search.setQuery("zzz", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, noResults.getVisibility());

        search.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(63, list.getAdapter().getCount());
        assertEquals(View.GONE, noResults.getVisibility());
    }

    @Test
    public void statusTabShowsTheMessage() {
        // Switching tabs replaces the fragment in a transaction that is applied when the looper
        // idles.
        activity.findViewById(R.id.tab_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("All Downloads Are Done", ((TextView) activity.findViewById(R.id.text_newold)).getText().toString());

        activity.findViewById(R.id.tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is looked up again because switching back builds a new HomeFragment with its
        // own ListView.
        assertEquals(63, ((ListView) activity.findViewById(R.id.l_v_home)).getAdapter().getCount());
    }
}
