/*
 * One catalogue entry: the song's title, its playback number and the number its favorite keys use.
 */
package com.welbetra.fairoooz_new;

public class Songinfofavorite {

    public String song_name;
    public int song_id;
    public int song_id_fav;

    public Songinfofavorite(String song_name, int song_id, int song_id_fav) {
        this.song_name = song_name;
        this.song_id = song_id;
        this.song_id_fav = song_id_fav;
    }
}
