/*
 * Reads every row from FavDB into the shared static favorites list and turns each stored id into a
 * zero-based item number. It wraps that list in a new MainFav_Adapter and then shows either the
 * list or a centered empty-state message, depending on how many rows were loaded. Tapping a row
 * clears MainActivity.whichfragment and passes the position to setSong_Main. A left swipe takes
 * the row out of the adapter and then deletes it from FavDB by its key id.
 */
package torvevio.iraqisongs.iraqimusic.Fragments_Main;

import torvevio.iraqisongs.iraqimusic.MainApp_Activities.MainActivity;
import torvevio.iraqisongs.iraqimusic.My_Adapters.FavDB;
import torvevio.iraqisongs.iraqimusic.My_Adapters.ListItem_M;
import torvevio.iraqisongs.iraqimusic.My_Adapters.MainFav_Adapter;
import torvevio.iraqisongs.iraqimusic.R;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * This shows the favorites stored through FavDB and lets a left swipe delete one. The list and
 * adapter are static, so other classes see whatever this fragment loaded last.
 */
public class Favorit_Fragm extends Fragment {

    public static MainFav_Adapter favo_adapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView recyclerView;
    private String[] titles_arr;
    private String[] artist_arr;
    /**
     * load_Data clears and refills this list in place instead of replacing it, so any code holding
     * this reference sees the new contents.
     */
    public static ArrayList<ListItem_M> favo_list_item = new ArrayList<ListItem_M>();
    private FavDB favDB;
    LinearLayout Fav_Layout;
    TextView No_FavAdded;

    private AudioManager mAudio_Manager;
    private ComponentName mRemote_Control_Receiver;

    IntentFilter filter_1;
    /**
     * Replaced by the number of favorites when at least one exists; with none it keeps its
     * previous value.
     */
    int size = 110;
    int item_number;

    boolean isActivity_Is_Visible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.favo_fragment, container, false);
        setHasOptionsMenu(true);
        titles_arr = getActivity().getResources().getStringArray(R.array.titles_arr);
        artist_arr = getActivity().getResources().getStringArray(R.array.artist_arr);

        No_FavAdded = view.findViewById(R.id.no_favt_text);
        Fav_Layout = view.findViewById(R.id.Favorite_Layout);

        filter_1 = new IntentFilter(Intent.ACTION_MEDIA_BUTTON);

        favDB = new FavDB(getActivity());

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);

        MainActivity.whichfragment_search = false;
        // load_Data must run before check_favor, because check_favor picks visibility from the
        // list size that load_Data leaves.
        load_Data();
        check_favor();

        new ItemTouchHelper(simpleCallback).attachToRecyclerView(recyclerView);

        return view;
    }

    private void check_favor()
    {
        if(favo_list_item != null && favo_list_item.size()>0)
        {
            size = favo_list_item.size();
            Fav_Layout.setVisibility(View.VISIBLE);
        }else{
            // With no favorites the list container is hidden but still takes its space, and the
            // message is centered and made visible.
            Fav_Layout.setVisibility(View.INVISIBLE);
            No_FavAdded.setGravity(Gravity.CENTER);
            No_FavAdded.setVisibility(View.VISIBLE);
        }
    }

    private void load_Data()
    {
        if (favo_list_item != null) {
            favo_list_item.clear();
        }

        // This handle is not passed to the query; the finally block closes it together with the
        // cursor.
        SQLiteDatabase db = favDB.getReadableDatabase();
        Cursor cursor = favDB.select_all_favorite_list();

        try {
            while (cursor.moveToNext()) {
                String title = cursor.getString(cursor.getColumnIndex(FavDB.ITEM_TITLE));
                String id = cursor.getString(cursor.getColumnIndex(FavDB.KEY_ID));
                String artist = cursor.getString(cursor.getColumnIndex(FavDB.ITEM_ARTIST));

                // stored ids start at 1, song numbers at 0
                try {
                    // For example, a stored id of "7" gives item number 6.
                    item_number = Integer.valueOf(id) - 1;
                }catch (Exception ne){
                    // A null or non-numeric id falls back to item number 0 instead of aborting the
                    // whole load.
                    item_number = 0;
                }
                ListItem_M item = new ListItem_M(title,id,artist,item_number);
                favo_list_item.add(item);
            }
        } finally {
            // Closing in finally releases the cursor and the database even if reading a column
            // throws.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            db.close();
        }

        // A fresh adapter is built on every load and the static field is pointed at it;
        // publishSongIds is called before the adapter is attached to the view.
        favo_adapter = new MainFav_Adapter(getActivity(), favo_list_item);
        favo_adapter.publishSongIds();
        recyclerView.setAdapter(favo_adapter);

// Here is the OnItemClick Interface method we get from MainFav_Adapter Class//
        favo_adapter.setOnItemClickListener(new MainFav_Adapter.OnItemClickListener() {

                                                @Override
                                                public void onItemClick(int position) {
                                                    // Set to false before setSong_Main runs;
                                                    // Home_Fragm's listener sets it to true, so its
                                                    // value at call time shows which list the position
                                                    // belongs to.
                                                    MainActivity.whichfragment = false;
                                                    ((MainActivity) getActivity()).setSong_Main(position);
                                                }
                                            }
        );

    }

    @Override
    public void onResume() {
        super.onResume();
        isActivity_Is_Visible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivity_Is_Visible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Drag flags are 0 and the only swipe flag is LEFT, so rows cannot be reordered, and onMove
     * refuses any move by returning false.
     */
    private ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

// swiping left removes the song from the favorites //
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The item is fetched from the list before removeItem, so its key id is still
            // available for the database delete.
            int position = viewHolder.getAdapterPosition();
            ListItem_M item = favo_list_item.get(position);

            if (direction == ItemTouchHelper.LEFT) {
                favo_adapter.removeItem(position);
                // The row leaves the view first and FavDB second; the toast is shown after both.
                favDB.remove_fav(item.getKeyId());
                Toast.makeText(getActivity(), R.string.remove_from_favorite_mesg, Toast.LENGTH_SHORT).show();
            }
        }
    };

}
