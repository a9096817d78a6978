/*
 * Checks the player through the user's paths: row taps, the play, next, previous and lyrics
 * buttons, the search field and media-button broadcasts. Each test starts a fresh activity with
 * AppStart.launch, acts on it, runs the main looper, and then reads MainActivity's static player
 * state, the play button's icon or the notification the started service posts.
 */
package torvevio.iraqisongs.iraqimusic.MainApp_Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import torvevio.iraqisongs.iraqimusic.AppStart;
import torvevio.iraqisongs.iraqimusic.Fragments_Main.Lyrics_Fragm;
import torvevio.iraqisongs.iraqimusic.MusicServices_MM.Music_Service_Notification;
import torvevio.iraqisongs.iraqimusic.R;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        activity = AppStart.launch().get();
        list = activity.findViewById(R.id.recycler_view);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int position) {
        // findViewHolderForAdapterPosition returns null for a row not yet laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame: the rows are laid out
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click posts before the test reads the player state.
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int playIcon() {
        // The resource id the button's drawable was created from, compared against the play and
        // pause icons.
        return shadowOf(MainActivity.play_butn.getDrawable()).getCreatedFromResId();
    }

    private void press(int keyCode) {
        // A key-down media-button broadcast, as a headset sends, then an idle so the registered
        // receiver acts on it before the asserts.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
        idle();
    }

    @Test
    public void songListShowsEverySongWithTitleArtistAndNumber() {
        assertEquals(110, list.getAdapter().getItemCount());
        // Position 1 is the second song; the title, artist and number shown are all one-based.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Song 2", text(row, R.id.text_view1));
        assertEquals("Artist 2", text(row, R.id.text_view2));
        assertEquals("2", text(row, R.id.text_num));
    }

    @Test
    public void tapPlaysTheRowAndItsNotificationOpensTheApp() {
        tap(1);
        assertTrue(MainActivity.mediaplayer.isPlaying());
        // The row at position 1 is song 1, whose lyrics slot is 2.
        assertEquals(1, MainActivity.artist_Num);
        assertEquals(2, MainActivity.lyrics_Num);
        assertEquals(R.drawable.icon_pause_circled_icc, playIcon());

        // the host starts the service that MainActivity asked for
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        Music_Service_Notification service =
                Robolectric.buildService(Music_Service_Notification.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Song 2", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("exampleServiceChannel", notification.getChannelId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void playButtonPausesAndResumes() {
        tap(0);
        click(R.id.play_butn);
        assertFalse(MainActivity.mediaplayer.isPlaying());
        assertEquals(R.drawable.icon_play_circled_icc, playIcon());
        click(R.id.play_butn);
        assertTrue(MainActivity.mediaplayer.isPlaying());
        assertEquals(R.drawable.icon_pause_circled_icc, playIcon());
    }

    @Test
    public void nextAndPreviousWrapAroundTheSongList() {
        tap(0);
        // From song 0, previous wraps to the last song, 109, whose lyrics slot is 110.
        click(R.id.prev_btn);
        assertEquals(109, MainActivity.artist_Num);
        assertEquals(110, MainActivity.lyrics_Num);
        click(R.id.next_btn);
        assertEquals(0, MainActivity.artist_Num);
        click(R.id.next_btn);
        assertEquals(1, MainActivity.artist_Num);
        assertTrue(MainActivity.mediaplayer.isPlaying());
    }

    @Test
    public void searchNarrowsTheListAndATapPlaysTheFilteredRow() throws InterruptedException {
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        MenuItem item = bar.getMenu().findItem(R.id.action_search);
        // The search view only takes a query once its menu item is expanded.
        item.expandActionView();
        SearchView search = (SearchView) item.getActionView();

        // With submit false only onQueryTextChange runs, which filters the song list; "song 57"
        // matches one title among 110.
        search.setQuery("song 57", false);
        awaitRows(1);
        tap(0);
        assertEquals(56, MainActivity.artist_Num);

        search.setQuery("", false);
        // An empty query brings back all 110 rows.
        awaitRows(110);
    }

    // Filter works on a thread of its own and hands its result to the main looper.
    private void awaitRows(int count) throws InterruptedException {
        // Up to 200 waits of 10 ms; the final assert reports the count if it never settled.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(count, list.getAdapter().getItemCount());
    }

    @Test
    public void lyricsDialogShowsTheSongPlayingAndClosesWithBack() {
        // Row 2 is song 2, whose dialog shows the third title and artist.
        tap(2);
        click(R.id.lyrics_btn);
        Lyrics_Fragm lyrics = (Lyrics_Fragm) activity.getSupportFragmentManager().findFragmentByTag("lyrics");
        Dialog dialog = lyrics.requireDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Lyrics of Song 3: placeholder verse.\n", text(dialog.getWindow().getDecorView(), R.id.main_text_lyrics));
        assertEquals("Song 3", text(dialog.getWindow().getDecorView(), R.id.song_titleLyrics));
        assertEquals("Artist 3", text(dialog.getWindow().getDecorView(), R.id.artist_titleLyrics));
        // An asset that cannot be read yields the unavailable message instead of an exception.
        assertEquals(activity.getString(R.string.lyrics_unavailable_mesg), lyrics.DecodeHtml("no-such-asset.html"));

        dialog.findViewById(R.id.back_btn).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void mediaKeysActOnThePlayer() {
        tap(0);
        press(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertFalse(MainActivity.mediaplayer.isPlaying());
        assertEquals(R.drawable.icon_play_circled_icc, playIcon());
        press(KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(MainActivity.mediaplayer.isPlaying());
        // Next and previous step through the song list from song 0 and back.
        press(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals(1, MainActivity.artist_Num);
        press(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals(0, MainActivity.artist_Num);
        // Stop leaves the player paused, with the play icon, not released.
        press(KeyEvent.KEYCODE_MEDIA_STOP);
        assertFalse(MainActivity.mediaplayer.isPlaying());
        assertEquals(R.drawable.icon_play_circled_icc, playIcon());
    }

    @Test
    public void mediaKeyIsIgnoredWhileNothingPlays() {
        // as in a fresh process: no song was chosen
        MainActivity.mediaplayer = null;
        MainActivity.isMedia_Play = false;
        press(KeyEvent.KEYCODE_MEDIA_NEXT);
        press(KeyEvent.KEYCODE_MEDIA_PLAY);
        // No key creates a player while no song has been chosen.
        assertNull(MainActivity.mediaplayer);
    }
}
