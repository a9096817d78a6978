/*
 * Runs the player screen: onCreate wires six buttons to onClick and puts the song list in the
 * fragment container, and setSong_Main, next and previous all end in playSong, which swaps in a
 * new MediaPlayer for the chosen song and starts the notification service with its title. Next and
 * previous look up the playing song, artist_Num, in song_id_list or in song_id_list_fav, picked by
 * whichfragment, and step one place with wrap-around. The public static fields are the state
 * shared with the fragments, the service and the tests, so playSong sets artist_Num and lyrics_Num
 * together.
 */
package torvevio.iraqisongs.iraqimusic.MainApp_Activities;

import torvevio.iraqisongs.iraqimusic.Fragments_Main.Favorit_Fragm;
import torvevio.iraqisongs.iraqimusic.Fragments_Main.Home_Fragm;
import torvevio.iraqisongs.iraqimusic.Fragments_Main.Lyrics_Fragm;
import torvevio.iraqisongs.iraqimusic.MusicServices_MM.Music_Service_Notification;
import torvevio.iraqisongs.iraqimusic.My_Adapters.ListItem_M;
import torvevio.iraqisongs.iraqimusic.R;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * The launcher activity: it holds the list fragments, the player bar and the search field, and
 * plays the songs. Song n (0 to 109) is raw song{n + 1}, its lyrics raw lyri{n + 1}.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public static int lyrics_Num;
    /**
     * Zero-based number of the song playing; step searches for it in the id lists, so it must
     * match their entries.
     */
    public static int artist_Num;
    // true: the song list, false: the favourites
    public static boolean whichfragment = true;
    /**
     * Picks which adapter the search field filters: true the song list's, false the favourites'.
     */
    public static boolean whichfragment_search = true;
    /**
     * Count of the used slots at the front of song_id_list; step reads only ids[0] to
     * ids[list_size - 1], so it must not exceed 110.
     */
    public static int list_size;
    public static int[] song_id_list = new int[110];
    public static int list_size_fav;
    /**
     * Starts empty, so next and previous on the favourites do nothing but replay the current song
     * until list_size_fav is above zero.
     */
    public static int[] song_id_list_fav = new int[0];
    /**
     * At most one player lives at a time: playSong releases this one before creating the next;
     * null until the first song is chosen.
     */
    public static MediaPlayer mediaplayer;
    public static boolean isMedia_Play = false;
    public static ImageButton play_butn;
    /**
     * Set in onCreate so getInstance returns the activity now on screen.
     */
    private static MainActivity instance;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Published before any other step, as a caller of getInstance may show content over this
        // activity.
        instance = this;

        play_butn = findViewById(R.id.play_butn);
        play_butn.setOnClickListener(this);
        findViewById(R.id.prev_btn).setOnClickListener(this);
        findViewById(R.id.next_btn).setOnClickListener(this);
        findViewById(R.id.lyrics_btn).setOnClickListener(this);
        findViewById(R.id.songs_btn).setOnClickListener(this);
        findViewById(R.id.favorites_btn).setOnClickListener(this);

        // On recreation the fragment manager restores the list fragment itself; adding one here as
        // well would replace the restored one.
        if (savedInstanceState == null) {
            showList(new Home_Fragm());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.play_butn) {
            // No song chosen yet: there is nothing to pause or resume.
            if (mediaplayer == null) {
                return;
            }
            // The button's icon always shows the action the next tap will take: pause while
            // playing, play while paused.
            if (mediaplayer.isPlaying()) {
                mediaplayer.pause();
                play_butn.setImageResource(R.drawable.icon_play_circled_icc);
            } else {
                mediaplayer.start();
                play_butn.setImageResource(R.drawable.icon_pause_circled_icc);
            }
        } else if (id == R.id.next_btn) {
            // Next and previous follow the list last shown, so on the favourites screen they move
            // only among favourites.
            if (whichfragment) {
                playNext_SongMain();
            } else {
                play_NextSong_favorite();
            }
        } else if (id == R.id.prev_btn) {
            if (whichfragment) {
                play_PreviousSongMain();
            } else {
                playPreviousSong_favorite();
            }
        } else if (id == R.id.lyrics_btn) {
            // The tag lets the dialog be looked up again in the fragment manager.
            new Lyrics_Fragm().show(getSupportFragmentManager(), "lyrics");
        } else if (id == R.id.songs_btn) {
            showList(new Home_Fragm());
        } else if (id == R.id.favorites_btn) {
            showList(new Favorit_Fragm());
        }
    }

    /**
     * replace, not add, so only one list fragment is in the container at a time.
     */
    private void showList(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // false leaves the submit to the SearchView's default handling; the list is
                // already filtered as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (whichfragment_search) {
                    Home_Fragm.homee_adapter.getFilter().filter(newText);
                } else {
                    Favorit_Fragm.favo_adapter.getFilter().filter(newText);
                }
                return false;
            }
        });
        return true;
    }

    /** Plays the row at position of the list on screen, which a search may have filtered. */
    public void setSong_Main(int position) {
        // The row's song number, not its position, picks the song, so after a search narrows the
        // list to "song 57", row 0 still plays song 56.
        ArrayList<ListItem_M> list = whichfragment ? Home_Fragm.playListt_Item : Favorit_Fragm.favo_list_item;
        playSong(list.get(position).getItem_number());
    }

    public void playNext_SongMain() {
        playSong(step(song_id_list, list_size, 1));
    }

    public void play_PreviousSongMain() {
        playSong(step(song_id_list, list_size, -1));
    }

    public void play_NextSong_favorite() {
        playSong(step(song_id_list_fav, list_size_fav, 1));
    }

    public void playPreviousSong_favorite() {
        playSong(step(song_id_list_fav, list_size_fav, -1));
    }

    // The song by places from the one playing in ids, wrapping around at both ends; with an
    // empty list, the one playing.
    private int step(int[] ids, int size, int by) {
        // size 0 comes from an empty favourites list; returning artist_Num makes playSong restart
        // the current song.
        if (size == 0) {
            return artist_Num;
        }
        int i = 0;
        // The search stops at the last slot, so a song not in ids counts as the last one: next
        // gives ids[0] and previous gives ids[size - 2].
        while (i < size - 1 && ids[i] != artist_Num) {
            i++;
        }
        // Adding size keeps the index non-negative for by = -1: with 110 songs and song 0 playing,
        // (0 - 1 + 110) % 110 = 109; from 109, next gives (109 + 1 + 110) % 110 = 0.
        return ids[(i + by + size) % size];
    }

    private void playSong(int song) {
        artist_Num = song;
        lyrics_Num = song + 1; // Lyr_List slot 0 is lyri_nothing
        if (mediaplayer != null) {
            mediaplayer.release();
        }
        // Raw resources are named from one, so song 0 plays song1 and song 109 plays song110.
        mediaplayer = MediaPlayer.create(this, getResources().getIdentifier("song" + (song + 1), "raw", getPackageName()));
        mediaplayer.start();
        isMedia_Play = true;
        play_butn.setImageResource(R.drawable.icon_pause_circled_icc);

        Intent serviceIntent = new Intent(this, Music_Service_Notification.class);
        // titles_arr is zero-based like the song numbers, so song 1's notification shows the
        // second title.
        serviceIntent.putExtra("inputExtra", getResources().getStringArray(R.array.titles_arr)[song]);
        ContextCompat.startForegroundService(this, serviceIntent);
    }
}
