/*
 * Shows the full song playlist with a title search and a favourite toggle on each row. Each bind
 * looks up the song's stored favourite status in FavDB by key, saves it on the item and colours
 * the button to match. A click on the button flips the status between "1" and "0" and adds or
 * removes the FavDB row. The first time a holder is created while the "firstStart" preference is
 * unset or true, FavDB.insertEmpty runs once and the flag is cleared. Filtering works as it does
 * in the favourites adapter: CopyList is the full source and MainList, the caller's list, is
 * refilled with the matches.
 */
package torvevio.iraqisongs.iraqimusic.My_Adapters;

import torvevio.iraqisongs.iraqimusic.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class Main_Playlist_Adapter extends RecyclerView.Adapter<Main_Playlist_Adapter.PlaylistViewHolder> implements Filterable {
    private OnItemClickListener mListener;
    private ArrayList<ListItem_M> MainList;
    private ArrayList<ListItem_M> CopyList;
    private FavDB favDB;
    Context context;
    int row_index;
    private boolean isLiked;
    Toast toastObject;
    private int changedItemPosition;

    public interface OnItemClickListener {
        void onItemClick(int position);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public Main_Playlist_Adapter(ArrayList<ListItem_M> playList, Context c) {
        MainList = playList;
        // Snapshots the list once as the filter source; later changes to the caller's list are not
        // reflected in it.
        CopyList = new ArrayList<>(playList);
        context = c;
    }

    @NonNull
    @Override
    public PlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each new holder replaces favDB with a new FavDB, and binds and clicks use the latest
        // instance.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cardvieww, parent, false);
        //Initialize Database instance
        favDB = new FavDB(context);

        //Create table on first start
        SharedPreferences preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        //Check Shared preference
        if (preferences.getBoolean("firstStart", true)) {
            //If will run one time
            createTableOnFirstStart();

        }
        // The first-start check runs before any holder is returned, so insertEmpty happens before
        // the first bind calls read_all_data. The flag defaults to true when absent and is stored
        // in the "prefs" file.
        return new PlaylistViewHolder(v, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull Main_Playlist_Adapter.PlaylistViewHolder holder, int position) {
        ListItem_M currentItem = MainList.get(position);
        //get ID ,cus we use it as an Identifier
        holder.text_View1.setText(currentItem.getMainText());
        // The number field shows the song's key id here, while the favourites adapter leaves that
        // field unbound.
        holder.textView2.setText(currentItem.getKeyId());
        holder.artist_text.setText(currentItem.getArtist_Text());

        // The database is queried on every bind, so the button shows the stored status rather than
        // a status cached on the item.
        readCursorData(MainList.get(position), holder);
    }

    @Override
    public int getItemCount() {
        return MainList.size();
    }

    @Override
    public Filter getFilter() {
        return playlistFilter;
    }

    /**
     * Matches by case-insensitive substring on the title, with the pattern trimmed. For example,
     * the query " Love" keeps "Endless love" and drops "Night". A null or empty query restores the
     * whole copy.
     */
    private Filter playlistFilter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<ListItem_M> filteredList = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(CopyList);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (ListItem_M aramaItem : CopyList) {
                    if (aramaItem.getMainText().toLowerCase().contains(filterPattern)
                            ) {
                        filteredList.add(aramaItem);
                    }

                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            results.count = filteredList.size(); // Set the count of filtered items

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Refills the caller's list in place and then redraws every row. The redraw makes each
            // row run its database lookup again.
            MainList.clear();
            MainList.addAll((ArrayList<ListItem_M>) results.values);
            notifyDataSetChanged();
        }
    };

    public class PlaylistViewHolder extends RecyclerView.ViewHolder {
        TextView text_View1, textView2,artist_text;
        ImageView imageView;
        Button favBtn;

        public PlaylistViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            text_View1 = itemView.findViewById(R.id.text_view1);
            artist_text = itemView.findViewById(R.id.text_view2);
            textView2 = itemView.findViewById(R.id.text_num);
            favBtn = itemView.findViewById(R.id.favBtn);
            favBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // likeClick changes the item and the button directly without notifying the
                    // adapter, so the row is not rebound after a toggle.
                    likeClick(MainList.get(position), favBtn, text_View1);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getBindingAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(position);
                        }
                    }
                }
            });

        }


    }


    /**
     * Chooses the action from the item's fav_Status. Null or "0" becomes "1" and inserts the song
     * into FavDB; "1" becomes "0" and removes it; any other value changes nothing. For example, a
     * song never read from the database (status null) is added on the first tap, removed on the
     * second and added again on the third. Only the null branch shows the string-resource toast.
     */
    private void likeClick(ListItem_M currentItem, Button button, TextView textView) {
        FirebaseDatabase.getInstance().getReference().child("likes").child(currentItem.getKeyId());
        if (currentItem.getFav_Status() == null) {
            // Add to favorite
            currentItem.setFav_Status("1");
            button.setBackgroundResource(R.drawable.bttn_fav_colored);
            button.setSelected(true);
            favDB.insertIntoTheDatabase(currentItem.getMainText(), currentItem.getKeyId(), currentItem.getFav_Status(), currentItem.getArtist_Text());
            Toast.makeText(context, R.string.add_to_favorite_mesg, Toast.LENGTH_SHORT).show();
        } else if (currentItem.getFav_Status().equals("0") && currentItem.getFav_Status() != null) {
            currentItem.setFav_Status("1");
            // Add to Favorite
            button.setBackgroundResource(R.drawable.bttn_fav_colored);
            button.setSelected(true);

            favDB.insertIntoTheDatabase(currentItem.getMainText(), currentItem.getKeyId(), currentItem.getFav_Status(), currentItem.getArtist_Text());
            toastShowMsg("تم الإضافة الى قائمة المفضلة");

        } else if (currentItem.getFav_Status().equals("1") && currentItem.getFav_Status() != null) {

            currentItem.setFav_Status("0");
            favDB.remove_fav(currentItem.getKeyId());
            button.setBackgroundResource(R.drawable.bttn_fav_empty);
            button.setSelected(false);

            toastShowMsg("تم الحذف من قائمة المفضلة");

        }

    }

    /**
     * Inserts FavDB's empty entry and then clears "firstStart". Because apply() writes
     * asynchronously, a later read of the in-memory preferences already sees false.
     */
    private void createTableOnFirstStart() {
        favDB.insertEmpty();
        SharedPreferences preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean("firstStart", false);
        editor.apply();

    }

    /**
     * Runs one query per item key and copies every returned row's status onto the item, so with
     * several rows the last one wins. With no rows, both the item's status and the button's
     * background are left unchanged.
     */
    private void readCursorData(ListItem_M currentItem, PlaylistViewHolder viewHolder) {

        Cursor cursor = favDB.read_all_data(currentItem.getKeyId());
        // The readable database is opened here only so that the finally block can close it
        // together with the cursor.
        SQLiteDatabase sqLiteDatabase = favDB.getReadableDatabase();

        try {
            while (cursor.moveToNext()) {
                @SuppressLint("Range") String item_fav_status = cursor.getString(cursor.getColumnIndex(FavDB.FAVORITE_STATUS));

                currentItem.setFav_Status(item_fav_status);

                // A null status, or a value other than "1" or "0", leaves the button background as
                // it was.
                if (item_fav_status != null && item_fav_status.equals("1")) {
                    viewHolder.favBtn.setBackgroundResource(R.drawable.bttn_fav_colored);
                } else if (item_fav_status != null && item_fav_status.equals("0")) {
                    viewHolder.favBtn.setBackgroundResource(R.drawable.bttn_fav_empty);
                }
            }

        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
            sqLiteDatabase.close();
        }
    }

    /**
     * Cancels any toast still on screen, so repeated toggles show only the newest message.
     */
    public void toastShowMsg(String msg) {
        if (toastObject != null) {
            toastObject.cancel();
        }
        toastObject = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toastObject.show();
    }
}
