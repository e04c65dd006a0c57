/*
 * Builds the home tab's fixed song catalogue, shows it in a searchable ListView and connects each
 * row to playback and to a persisted favorite flag. onCreateView fills the catalogue, publishes
 * the song count and names into MainActivity's static fields, and attaches MyCustomAdapter. A row
 * tap stops or resets the shared MainActivity media player, counts taps toward an interstitial ad,
 * and then either shows an ad or calls MainActivity.play_song_function. The adapter reads
 * favorites from a private SharedPreferences file and writes them there. Its filter swaps the
 * displayed list and toggles the shared "no results" TextView.
 */
package com.welbetra.fairoooz_new.ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welbetra.fairoooz_new.MainActivity;
import com.welbetra.fairoooz_new.R;
import com.welbetra.fairoooz_new.Songinfofavorite;
import com.welbetra.fairoooz_new.databinding.FragmentHomeBinding;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only valid between those two
     * calls.
     */
    private FragmentHomeBinding binding;
    View root;
    ListView ls;
    SharedPreferences settings_favorite;
    /**
     * Public static so other code can reach the adapter, and through it the filter, without a
     * fragment reference; every onCreateView replaces it.
     */
    public static MyCustomAdapter myadapter;
    public static TextView textView_results_home;
    /**
     * Master catalogue; the adapter keeps this same list object as its unfiltered source.
     */
    ArrayList<Songinfofavorite> fullsongpath;

    /**
     * Upper bound for both the per-row favorite flags and the ids the click handler will act on;
     * the catalogue holds 63 songs, so every id from 1 to 63 fits.
     */
    final int to_code_mp3_number_on_click_list  = 64 ;
    /**
     * Indexed by the row position passed to getView; true means the row currently shows the "on"
     * favorite icon.
     */
    boolean [] isButtonClickedfavorite = new boolean[to_code_mp3_number_on_click_list];

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        root = binding.getRoot();

        MainActivity.play_song_id_search = 1;
        textView_results_home = binding.textNoresultsHome;
        fullsongpath = new ArrayList<>();

        // Each entry passes the same number twice: song_id becomes the row's item id and so the
        // playback number, and song_id_fav builds the favorite preference keys.
        fullsongpath.add(new Songinfofavorite(" سالتك حبيبي",1,1));
        fullsongpath.add(new Songinfofavorite(" سالوني الناس",2,2));
        fullsongpath.add(new Songinfofavorite(" نسم علينا الهوى",3,3));
        fullsongpath.add(new Songinfofavorite(" اديش كان في ناس",4,4));
        fullsongpath.add(new Songinfofavorite(" كيفك انت",5,5));
        fullsongpath.add(new Songinfofavorite(" إذا رجعت بجن و إن تركتك بشقى",6,6));
        fullsongpath.add(new Songinfofavorite(" حبيتك تنسيت النوم",7,7));
        fullsongpath.add(new Songinfofavorite(" شايف البحر شو كبير",8,8));
        fullsongpath.add(new Songinfofavorite(" سلملي عليه",9,9));
        fullsongpath.add(new Songinfofavorite(" احكيلي عن بلدي",10,10));
        fullsongpath.add(new Songinfofavorite(" جايبلي سلام",11,11));
        fullsongpath.add(new Songinfofavorite("اخر ايام الصيفية",12,12));
        fullsongpath.add(new Songinfofavorite("اسامينا",13,13));
        fullsongpath.add(new Songinfofavorite("اعطني الناي",14,14));
        fullsongpath.add(new Songinfofavorite("البنت الشلبية",15,15));
        fullsongpath.add(new Songinfofavorite("الحلوة دى قامت تعجن فى البدريه",16,16));
        fullsongpath.add(new Songinfofavorite("الله كبير",17,17));
        fullsongpath.add(new Songinfofavorite("امس انتهينا",18,18));
        fullsongpath.add(new Songinfofavorite("أنا عندي حنين",19,19));
        fullsongpath.add(new Songinfofavorite("انا لحبيبي",20,20));
        fullsongpath.add(new Songinfofavorite("انا و شادي",21,21));
        fullsongpath.add(new Songinfofavorite("اهواك",22,22));
        fullsongpath.add(new Songinfofavorite("بعدك على بالي",23,23));
        fullsongpath.add(new Songinfofavorite("بكتب اسمك يا حبيبي",24,24));
        fullsongpath.add(new Songinfofavorite("تعا ولا تجي",25,25));
        fullsongpath.add(new Songinfofavorite("جاءت معذبتي",26,26));
        fullsongpath.add(new Songinfofavorite("جادك الغيث",27,27));
        fullsongpath.add(new Songinfofavorite("حبوا بعض",28,28));
        fullsongpath.add(new Songinfofavorite("راجعين يا هوى",29,29));
        fullsongpath.add(new Songinfofavorite("رجعت الشتوية",30,30));
        fullsongpath.add(new Songinfofavorite("زعلى طول انا وياك",31,31));
        fullsongpath.add(new Songinfofavorite("زوروني كل سنة مرة",32,32));
        fullsongpath.add(new Songinfofavorite("سهر الليالي",33,33));
        fullsongpath.add(new Songinfofavorite("سهرة الحب مع وديع الصافي",34,34));
        fullsongpath.add(new Songinfofavorite("صباح ومسا",35,35));
        fullsongpath.add(new Songinfofavorite("ضاق خلقي",36,36));
        fullsongpath.add(new Songinfofavorite("طريق النحل",37,37));
        fullsongpath.add(new Songinfofavorite("طلعلي البكي",38,38));
        fullsongpath.add(new Songinfofavorite("طيرى يا طيارة",39,39));
        fullsongpath.add(new Songinfofavorite("ع هدير البوسطة",40,40));
        fullsongpath.add(new Songinfofavorite("عصفورة الشجن",41,41));
        fullsongpath.add(new Songinfofavorite("على جسر اللوزية",42,42));
        fullsongpath.add(new Songinfofavorite("عودك رنان",43,43));
        fullsongpath.add(new Songinfofavorite("فايق ياهوى",44,44));
        fullsongpath.add(new Songinfofavorite("في قهوة ع المفرق",45,45));
        fullsongpath.add(new Songinfofavorite("قال قايل",46,46));
        fullsongpath.add(new Songinfofavorite("قمره يا قمره",47,47));
        fullsongpath.add(new Songinfofavorite("كان الزمان وكان",48,48));
        fullsongpath.add(new Songinfofavorite("كانو ياحبيبي",49,49));
        fullsongpath.add(new Songinfofavorite("كتبنا و ما كتبنا",50,50));
        fullsongpath.add(new Songinfofavorite("لا انت حبيبي",51,51));
        fullsongpath.add(new Songinfofavorite("لا تهملني",52,52));
        fullsongpath.add(new Songinfofavorite("مش فارقة معاى",53,53));
        fullsongpath.add(new Songinfofavorite("من عز النوم",54,54));
        fullsongpath.add(new Songinfofavorite("وحدن بيبقوا",55,55));
        fullsongpath.add(new Songinfofavorite("ورقو الاصفر شهر ايلول",56,56));
        fullsongpath.add(new Songinfofavorite("يا انا يا انا وياك",57,57));
        fullsongpath.add(new Songinfofavorite("يا حبيبي كلما هب الهوى",58,58));
        fullsongpath.add(new Songinfofavorite("يا دارة دوري فينا",59,59));
        fullsongpath.add(new Songinfofavorite("يا ريت منن",60,60));
        fullsongpath.add(new Songinfofavorite("يا سنيني اللي رحتي ارجعيلي",61,61));
        fullsongpath.add(new Songinfofavorite("يا عاقد الحاجبين",62,62));
        fullsongpath.add(new Songinfofavorite("يا مرسال المراسيل",63,63));

        // Published before content_name_list is sized, because the array length is taken from this
        // value.
        MainActivity.contents_size_list = fullsongpath.size();

        //song list setup
        MainActivity.content_name_list = new String[MainActivity.contents_size_list];
        // Reset before counting, so rebuilding the view does not add to an old total; with ids 1
        // to 63 no entry is above 200 and the count stays 0.
        MainActivity.add_songs_check = 0;

        for (int i = 0; i < fullsongpath.size(); i++) {
            MainActivity.content_name_list[i] = fullsongpath.get(i).song_name;
            if (fullsongpath.get(i).song_id_fav>200)
            {
                MainActivity.add_songs_check = MainActivity.add_songs_check + 1;
            }
        }


        myadapter = new MyCustomAdapter(fullsongpath);
        ls = root.findViewById(R.id.l_v_home);
        ls.setAdapter(myadapter);
        // The long argument is the adapter's getItemId, that is the song_id, so a tap plays the
        // same song whether or not the list is filtered.
        ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The loop ends in a match only when the id lies between 0 and 63; for example,
                // tapping the row with song_id 12 sets song_number_list to 12.
                for ( int i = 0; i < to_code_mp3_number_on_click_list; i++ ){
                    if (i == id )
                    {
                        MainActivity.song_number_list = (int) id;
                        MainActivity.play_song_id_list = 1;

                        // The current track is handled before a new one starts: if the prepared
                        // flag is set it is paused only while it is playing, otherwise the player
                        // is reset.
                        if ( MainActivity.mediaPlayer != null )
                        {
                            if ( MainActivity.mp_setOnPreparedListener )
                            {
                                if (MainActivity.mediaPlayer.isPlaying()) {
                                    MainActivity.mediaPlayer.pause();
                                }
                            }
                            else
                            {
                                MainActivity.mediaPlayer.reset();
                            }
                        }

                        // Every tap raises the shared counter; nothing in this file resets it
                        // after an ad is shown.
                        MainActivity.count_ad_int = MainActivity.count_ad_int + 1;
                        Log.d("TAG_Movment","The fragment is clicked");

                        // From the fourth tap onward (counter at 4 or more) an ad is tried instead
                        // of direct playback, and count_ad_int_id is set to 7 for MainActivity to
                        // read.
                        if ( MainActivity.count_ad_int >= 4 )
                        {
                            MainActivity.count_ad_int_id = 7 ;

                            // When is_active_ads is set, only is_active_number 1 shows an ad here
                            // and the song plays when MainActivity resumes; any other number plays
                            // it at once.
                            if (MainActivity.is_active_ads)
                            {
                                if ( MainActivity.is_active_number == 1 )
                                {
                                    StartAppAd.showAd(requireActivity());
                                    MainActivity.mIsintshown = true;
                                    MainActivity.is_active_ads_on = true;
                                } else {
                                    MainActivity.count_ad_int_id = 0 ;
                                    MainActivity.play_song_function(getActivity());
                                }
                            } else {
                                // A loaded interstitial is shown and playback is not started here.
                                if (MainActivity.mInterstitialAd_int != null) {
                                    MainActivity.mInterstitialAd_int.show(requireActivity());
                                } else {
                                    Log.d("TAG_int", "The interstitial ad wasn't ready yet.");
                                    // With no interstitial ready, the counter is stepped back by
                                    // one and count_ad_int_id is cleared, so the next tap tries
                                    // the ad again; the song plays at once.
                                    MainActivity.count_ad_int = MainActivity.count_ad_int - 1 ;
                                    MainActivity.count_ad_int_id = 0 ;
                                    MainActivity.play_song_function(getActivity());
                                }
                            }
                        }else{
                            MainActivity.play_song_function(getActivity());
                        }
                    }
                }
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        // Only the binding is dropped; the static adapter and TextView keep pointing at this view
        // until the next onCreateView.
        super.onDestroyView();
        binding = null;
    }

    /**
     * Reads favorite state from SharedPreferences every time a row is drawn, so the icons follow
     * the stored data and not the earlier flag values.
     */
    public class MyCustomAdapter extends BaseAdapter implements Filterable {

        /**
         * The list that is currently shown; publishResults replaces it after each filter pass.
         */
        ArrayList<Songinfofavorite> shown_songs;
        /**
         * Never reassigned, so every search runs against the full catalogue and never against a
         * list that is already narrowed.
         */
        final ArrayList<Songinfofavorite> filterfullsongpath;
        CustomFilter filter;
        ArrayList<Songinfofavorite> myfiltered1;

        /**
         * Both fields start as the same list object, so getCount first reports the full catalogue.
         */
        public MyCustomAdapter(ArrayList<Songinfofavorite> songs) {
            shown_songs = songs;
            filterfullsongpath = songs;
        }

        @Override
        public int getCount() {
            return shown_songs.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the song name, not the Songinfofavorite object.
            return shown_songs.get(position).song_name;
        }

        @Override
        public long getItemId(int position) {
            // The id is song_id, not the position, which keeps the click handler independent of
            // filtering.
            return shown_songs.get(position).song_id;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view argument is ignored, so
            // each row gets a fresh button and listener.
            LayoutInflater layoutInflater = getLayoutInflater();
            View myview = layoutInflater.inflate(R.layout.items, viewGroup, false);

            TextView txt_view = myview.findViewById(R.id.textView);
            txt_view.setText(shown_songs.get(position).song_name);
            Button favorite_btn = myview.findViewById(R.id.favoraite_button);

            // The flag is cleared first and set again only if the stored data confirms the
            // favorite, so a reused position never keeps a stale true.
            isButtonClickedfavorite[position] = false;
            //Loading from SharedPreferences
            settings_favorite = requireActivity().getSharedPreferences("favorite_list_db_new", Context.MODE_PRIVATE);
            // Keys are the prefix plus song_id_fav; for song_id_fav 5 they are
            // "favorite_song_name5" and "favorite_song_id5".
            String favorite_song_name = settings_favorite.getString("favorite_song_name"+shown_songs.get(position).song_id_fav,null);
            String favorite_song_id = settings_favorite.getString("favorite_song_id"+shown_songs.get(position).song_id_fav,null);


            // A favorite counts only when a name is stored and the stored id parses to the row's
            // own song_id_fav.
            if (favorite_song_name != null) {
                if ( Integer.parseInt(favorite_song_id) == shown_songs.get(position).song_id_fav )
                {
                    isButtonClickedfavorite[position] = true;
                    favorite_btn.setBackgroundResource(R.drawable.favourite_icon_on);
                }
            }

            favorite_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.favoraite_button:
                            // Flips the flag for this position and then updates the icon to match.
                            isButtonClickedfavorite[position] = !isButtonClickedfavorite[position];
                            v.setBackgroundResource(isButtonClickedfavorite[position]
                                    ? R.drawable.favourite_icon_on
                                    : R.drawable.favourite_icon);

                            //Saved by SharedPreferences
                            if (isButtonClickedfavorite[position])
                            {
                                settings_favorite = requireActivity().getSharedPreferences("favorite_list_db_new", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings_favorite.edit();
                                editor.putString("favorite_song_name"+shown_songs.get(position).song_id_fav, shown_songs.get(position).song_name);
                                editor.putString("favorite_song_id"+shown_songs.get(position).song_id_fav, String.valueOf(shown_songs.get(position).song_id_fav));
                                // commit writes synchronously, so the entry is on disk before the
                                // toast appears and before any later getView reads it.
                                editor.commit();
                                Toast.makeText(getActivity() ,getString(R.string.favorite_added_true) ,Toast.LENGTH_SHORT).show();

                            } else {
                                // Removal is attempted only if a name is stored under this song's
                                // key; both keys are removed together.
                                String favorite_song_name = settings_favorite.getString("favorite_song_name"+shown_songs.get(position).song_id_fav,null);

                                if (favorite_song_name != null) {

                                    settings_favorite = requireActivity().getSharedPreferences("favorite_list_db_new", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = settings_favorite.edit();

                                    editor.remove("favorite_song_name"+shown_songs.get(position).song_id_fav);
                                    editor.remove("favorite_song_id"+shown_songs.get(position).song_id_fav);
                                    editor.commit();
                                }
                                Toast.makeText(getActivity() ,getString(R.string.favorite_added_false) ,Toast.LENGTH_SHORT).show();
                            }
                            // Set to 1 after every toggle, whether the song was added or removed.
                            MainActivity.play_song_favorite_change_check = 1 ;
                            break;
                    }
                }
            });

            return myview;
        }

        @Override
        public Filter getFilter() {
            // One filter instance is created lazily and reused for every search.
            if (filter == null) {
                filter = new CustomFilter();
            }
            return filter;
        }

        class CustomFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                myfiltered1 = new ArrayList<>();

                // An empty or null query restores the whole catalogue, and the "no results" text
                // is hidden afterward.
                if (constraint != null && constraint.length() > 0) {
                    constraint = constraint.toString().toUpperCase();
                    ArrayList<Songinfofavorite> myfiltered = new ArrayList<>();

                    for (int i = 0; i < filterfullsongpath.size(); i++) {
                        // Both sides are upper-cased, so matching ignores letter case where the
                        // script has case; Arabic titles match as typed. Matches are copied into
                        // new objects that keep all three fields.
                        if (filterfullsongpath.get(i).song_name.toUpperCase().contains(constraint)) {
                            myfiltered.add(new Songinfofavorite(
                                    filterfullsongpath.get(i).song_name,
                                    filterfullsongpath.get(i).song_id,
                                    filterfullsongpath.get(i).song_id_fav));
                        }
                    }
                    myfiltered1 = myfiltered;
                    results.count = myfiltered.size();
                } else {
                    myfiltered1 = filterfullsongpath;
                    results.count = filterfullsongpath.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread, swaps in the list built by performFiltering, and redraws
                // the rows.
                shown_songs = myfiltered1;
                notifyDataSetChanged();

                // The shared "no results" TextView is shown only when the filter matched nothing,
                // and it is hidden otherwise.
                if (shown_songs.size() <= 0) {
                    textView_results_home.setVisibility(View.VISIBLE);
                } else {
                    textView_results_home.setVisibility(View.GONE);
                }
            }
        }
    }
}
