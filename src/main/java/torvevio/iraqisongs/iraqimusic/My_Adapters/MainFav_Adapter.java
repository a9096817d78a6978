/*
 * Shows the favourite songs in a RecyclerView, with a title search and a button on each row that
 * removes the song from favourites. The adapter keeps two lists: FavoriteListMain is what is bound
 * and shown, and FavoriteListCopy is the full set that the filter searches. A removal deletes the
 * song from the local FavDB store and from both lists. It then republishes the remaining song
 * numbers to MainActivity and runs a Firebase transaction that lowers the "likes" count under the
 * song's key. Taps on a row are passed to the registered OnItemClickListener by adapter position.
 */
package torvevio.iraqisongs.iraqimusic.My_Adapters;

import torvevio.iraqisongs.iraqimusic.MainApp_Activities.MainActivity;
import torvevio.iraqisongs.iraqimusic.R;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

import java.util.ArrayList;

public class MainFav_Adapter extends RecyclerView.Adapter<MainFav_Adapter.FavoriteViewHolder> implements Filterable {
    private OnItemClickListener fListener;
    Context context;
    private FavDB favDB;
    /**
     * This is the same list object the caller passed in, not a copy. Filtering clears and refills
     * it, so the caller's list changes too.
     */
    private ArrayList<ListItem_M> FavoriteListMain;
    /**
     * Holds the full set of favourites that filtering draws from. Filtering never changes it; only
     * removeItem shrinks it.
     */
    private ArrayList<ListItem_M> FavoriteListCopy;
    Toast toastObject;
    /**
     * Each view holder's constructor assigns the same "likes" node to this field, so it is set
     * once the first holder exists.
     */
    private DatabaseReference refLike;

    public interface OnItemClickListener {
        void onItemClick(int position);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        fListener = listener;
    }

    public MainFav_Adapter(ArrayList<ListItem_M> FavoriteList, Context c) {
        context = c;
        FavoriteListMain = FavoriteList;
        // The snapshot is taken once. removeItem takes a removed row out of it too.
        FavoriteListCopy = new ArrayList<>(FavoriteList);

    }
    // Constructor
    public MainFav_Adapter(Context context, ArrayList<ListItem_M> FavoriteListMain) {
        // Works like the other constructor with the arguments swapped: it keeps the given list as
        // the shown list and snapshots it as the filter source.
        this.FavoriteListMain = FavoriteListMain;
        this.context = context;
        this.FavoriteListCopy = new ArrayList<>(FavoriteListMain);
    }

    @NonNull
    @Override
    public MainFav_Adapter.FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cardvieww, parent, false);
        TextView textView1 = v.findViewById(R.id.text_view1);
        TextView artist1 = v.findViewById(R.id.text_view2);

        // Gravity does not depend on the item, so it is set once when the view is created rather
        // than on every bind.
        textView1.setGravity(Gravity.CENTER);
        artist1.setGravity(Gravity.CENTER);
        TextView textView2 = v.findViewById(R.id.text_num);
        textView2.setGravity(Gravity.LEFT);

        //Initialize Database instance
        favDB = new FavDB(context);

        // Each new holder replaces favDB with a new FavDB. Click handlers read the field when they
        // run, so every row uses the latest instance.
        return new FavoriteViewHolder(v, fListener);
    }

    @Override
    public void onBindViewHolder(@NonNull MainFav_Adapter.FavoriteViewHolder holder, int position) {
        // Only the title and artist are bound; the number text and the button keep whatever the
        // layout gives them.
        ListItem_M currentItem = FavoriteListMain.get(position);
        holder.text_View1.setText(currentItem.getMainText());
        holder.artist_text.setText(currentItem.getArtist_Text());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        if (FavoriteListMain == null) {
            return 0;
        } else {
            return FavoriteListMain.size();
        }
    }

    @Override
    public Filter getFilter() {
        return FavoriteFilter;
    }

    /**
     * Matches by case-insensitive substring on the title alone. The pattern is trimmed but the
     * title is not, so "  hob " becomes "hob" and matches "Al Hob". A null or empty query restores
     * every item from the copy.
     */
    private Filter FavoriteFilter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<ListItem_M> filteredList = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(FavoriteListCopy);

            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (ListItem_M aramaItem : FavoriteListCopy) {
                    if (aramaItem.getMainText().toLowerCase().contains(filterPattern)){
                        filteredList.add(aramaItem);
                    }

                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The shown list is replaced in place (clear, then add all) rather than reassigned,
            // which keeps the caller's reference pointing at the displayed rows.
            FavoriteListMain.clear();
            FavoriteListMain.addAll((ArrayList<ListItem_M>) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Wires the remove button and the row click for a single row. Both handlers look up the row's
     * current adapter position when clicked, so they stay correct after other rows are removed.
     */
    class FavoriteViewHolder extends RecyclerView.ViewHolder {
        TextView text_View1, text_View2,artist_text;
        Button favBtn;

        public FavoriteViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);

            text_View1 = itemView.findViewById(R.id.text_view1);
            artist_text = itemView.findViewById(R.id.text_view2);
            text_View2 = itemView.findViewById(R.id.text_num);
            favBtn = itemView.findViewById(R.id.favBtn);

            refLike = FirebaseDatabase.getInstance().getReference().child("likes");

            favBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the row is being removed or laid out;
                    // acting on it then would index outside the list.
                    int position = getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    ListItem_M onClickItem = FavoriteListMain.get(position);
                    // The key and its reference are read before removeItem runs, because removal
                    // shifts later rows down and the same position would then name a different
                    // song.
                    DatabaseReference likesRef = refLike.child(FavoriteListMain.get(position).getKeyId());

                    // The song is removed from the local store by key, so the row leaves the
                    // database even when the list is filtered.
                    favDB.remove_fav(onClickItem.getKeyId());


                     removeItem(position);
                    toastShowMsg("تم الحذف من قائمة المفضلة");

                    // Firebase may run doTransaction more than once and retries on conflict, so
                    // the decrement is computed from whatever value it is given. For example, 5
                    // becomes 4, and a missing count is written as 0.
                    likesRef.runTransaction(new Transaction.Handler() {
                        @NonNull
                        @Override
                        public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                            // Get the current value of the likes count
                            Integer likesCount = currentData.getValue(Integer.class);

                            if (likesCount == null) {
                                // If the likes count does not exist, it stays 0
                                currentData.setValue(0);
                            } else {
                                // Otherwise, decrement the likes count
                                currentData.setValue(likesCount - 1);
                            }

                            // Return success to complete the transaction
                            return Transaction.success(currentData);
                        }

                        // The row and the local store were already updated before the transaction
                        // started, so the list never waits for this callback.
                        @Override
                        public void onComplete(@Nullable DatabaseError error, boolean committed, @Nullable DataSnapshot currentData) {
                            // This method is called when the transaction is complete
                            System.out.println("Transaction completed");

                        }
                    });
                }

            });
            // Passes the adapter position to the listener. With no listener set, a row tap does
            // nothing.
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
     * Sets MainActivity's favourites order, which next and previous go through, to the song
     * numbers of the unfiltered favourites.
     */
    public void publishSongIds() {
        // The order follows the unfiltered copy, not the shown rows. A copy holding items numbered
        // 7, 3 and 12 gives {7, 3, 12} and a size of 3.
        MainActivity.song_id_list_fav = new int[FavoriteListCopy.size()];
        for (int i = 0; i < FavoriteListCopy.size(); i++) {
            MainActivity.song_id_list_fav[i] = FavoriteListCopy.get(i).getItem_number();
        }
        MainActivity.list_size_fav = FavoriteListCopy.size();
    }

    /**
     * Removal shifts every later row down by one. The range change rebinds those rows so their
     * positions stay current. Next and previous then go through the favourites that are left.
     */
    public void removeItem(int position) {
        // The copy is updated first because it looks the item up through the shown list's
        // position. Removal from the copy matches the same object, since ListItem_M does not
        // override equals and the filtered list holds the copy's own items.
        FavoriteListCopy.remove(FavoriteListMain.get(position));
        FavoriteListMain.remove(position);
        publishSongIds();
        // Notify the RecyclerView that the data has changed
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, FavoriteListMain.size());
    }

    /**
     * Cancels any toast still on screen, so quick removals replace the message instead of queueing
     * one toast after another.
     */
    public void toastShowMsg(String msg) {
        if (toastObject != null) {
            toastObject.cancel();
        }
        toastObject = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toastObject.show();
    }


}
