/*
 * Checks favourites end to end: the heart on a song row, the favourites screen built from FavDB,
 * swipe removal, and the shared likes count. Each test starts a fresh activity, acts on row views
 * found by adapter position, and reopens a list to confirm the state comes from the store and not
 * from the old views.
 */
package torvevio.iraqisongs.iraqimusic.My_Adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import torvevio.iraqisongs.iraqimusic.AppStart;
import torvevio.iraqisongs.iraqimusic.Fragments_Main.Favorit_Fragm;
import torvevio.iraqisongs.iraqimusic.MainApp_Activities.MainActivity;
import torvevio.iraqisongs.iraqimusic.R;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = AppStart.launch().get();
    }

    private void click(View view) {
        view.performClick();
        // Unlike PlayerTest's click, the frame runs after the click, so the rows of a list the
        // click opened are laid out for row().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame: the rows are laid out
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recycler_view);
    }

    private View row(int position) {
        // Null, and so a NullPointerException, if the row is not laid out.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private void heart(int position) {
        click(row(position).findViewById(R.id.favBtn));
    }

    private int heartBackground(int position) {
        // The resource id the heart's background was created from: bttn_fav_colored when a
        // favourite, bttn_fav_empty when not.
        return shadowOf(row(position).findViewById(R.id.favBtn).getBackground()).getCreatedFromResId();
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.text_view1)).getText().toString();
    }

    @Test
    public void heartAddsAndRemovesAndTheStateOutlivesTheList() {
        heart(1);
        assertEquals(R.drawable.bttn_fav_colored, heartBackground(1));
        assertEquals(activity.getString(R.string.add_to_favorite_mesg), ShadowToast.getTextOfLatestToast());
        // Reopening the song list builds new rows, so the heart's state here is read back from the
        // store.
        click(activity.findViewById(R.id.songs_btn));
        // the song's "1" row, after its "0" row, decides
        assertEquals(R.drawable.bttn_fav_colored, heartBackground(1));

        heart(1);
        assertEquals(R.drawable.bttn_fav_empty, heartBackground(1));
        assertEquals(activity.getString(R.string.remove_from_favorite_mesg), ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.songs_btn));
        assertEquals(R.drawable.bttn_fav_empty, heartBackground(1));

        // a tap before the next layout, as after a search's results: the row has no position
        View heart = row(1).findViewById(R.id.favBtn);
        // After notifyDataSetChanged the view holders have no valid position until the next
        // layout, so this tap must change nothing: the heart stays empty.
        list().getAdapter().notifyDataSetChanged();
        heart.performClick();
        click(activity.findViewById(R.id.songs_btn));
        assertEquals(R.drawable.bttn_fav_empty, heartBackground(1));
    }

    @Test
    public void favouritesScreenListsTheStoredOnesAndPlaysThemInItsOrder() {
        click(activity.findViewById(R.id.favorites_btn));
        // With no favourites stored, the screen shows its empty-state text.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_favt_text).getVisibility());

        click(activity.findViewById(R.id.songs_btn));
        heart(0);
        heart(2);
        click(activity.findViewById(R.id.favorites_btn));
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.no_favt_text).getVisibility());
        // Only the songs hearted on rows 0 and 2 are listed, in song order: Song 1 then Song 3.
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("Song 1", title(row(0)));
        assertEquals("Artist 3", ((TextView) row(1).findViewById(R.id.text_view2)).getText().toString());

        click(row(1));
        // The second favourites row plays song 2, as setSong_Main goes by the row's song number.
        assertEquals(2, MainActivity.artist_Num);
        click(activity.findViewById(R.id.next_btn));
        // In favourites [0, 2] song 2 is at index 1, so next gives (1 + 1 + 2) % 2 = 0 and
        // previous from 0 gives (0 - 1 + 2) % 2 = 1, song 2 again.
        assertEquals(0, MainActivity.artist_Num);
        click(activity.findViewById(R.id.prev_btn));
        assertEquals(2, MainActivity.artist_Num);
    }

    @Test
    public void storedIdThatIsNotANumberIsSongZero() {
        // A favourite row written straight to FavDB, with a key id that holds no number.
        new FavDB(activity).insertIntoTheDatabase("Odd", "x", "1", "Someone");
        click(activity.findViewById(R.id.favorites_btn));
        assertEquals("Odd", title(row(0)));
        // The favourites id list stores such a key as song 0.
        assertEquals(0, MainActivity.song_id_list_fav[0]);
    }

    @Test
    public void swipeAndHeartRemoveFavourites() throws Exception {
        heart(0);
        heart(1);
        click(activity.findViewById(R.id.favorites_btn));
        Favorit_Fragm favourites = (Favorit_Fragm) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The swipe callback is a private field; calling its onSwiped directly stands in for a
        // drag gesture.
        Field callback = Favorit_Fragm.class.getDeclaredField("simpleCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.SimpleCallback) callback.get(favourites))
                .onSwiped(list().findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("Song 2", title(row(0)));
        click(row(0));
        click(activity.findViewById(R.id.next_btn));
        // With Song 2 the only favourite, next from it stays on song 1.
        assertEquals(1, MainActivity.artist_Num); // the swiped song is out of the favourites

        // Sets the remote likes count for key id "2", song 1, to 5, so the drop to 4 after the
        // heart shows that un-hearting subtracts one like.
        likes("2", 5);
        heart(0);
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(Integer.valueOf(4), likes("2", null));
        click(activity.findViewById(R.id.next_btn));
        // With no favourites left, next keeps song 1 playing.
        assertEquals(1, MainActivity.artist_Num);

        // an empty search brings back the favourites that are left, none of the removed ones
        boolean[] done = new boolean[1];
        // The listener runs on the main looper once the filter's background work is done, so the
        // loop below idles until then or for at most 2 s.
        Favorit_Fragm.favo_adapter.getFilter().filter("", count -> done[0] = true);
        for (int i = 0; i < 200 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The filter's source list no longer holds the swiped or un-hearted songs.
        assertEquals(0, list().getAdapter().getItemCount());

        click(activity.findViewById(R.id.favorites_btn));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_favt_text).getVisibility());
    }

    /** Reads "likes/<keyId>" through a transaction, setting it first when set is given. */
    private static Integer likes(String keyId, Integer set) {
        // A one-slot array carries the value out of the anonymous handler.
        Integer[] seen = new Integer[1];
        FirebaseDatabase.getInstance().getReference().child("likes").child(keyId).runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData currentData) {
                // With set null the count is only read, and getValue gives null when no value is
                // stored.
                if (set != null) {
                    currentData.setValue(set);
                }
                seen[0] = currentData.getValue(Integer.class);
                return Transaction.success(currentData);
            }

            @Override
            public void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData) {
            }
        });
        // Returns whatever doTransaction stored by the time runTransaction returns; onComplete is
        // not waited for.
        return seen[0];
    }
}
