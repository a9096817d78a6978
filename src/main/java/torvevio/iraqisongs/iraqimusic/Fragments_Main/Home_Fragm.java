/*
 * Builds a fixed playlist of 110 songs from the titles_arr and artist_arr string resources and
 * stores it in the static playListt_Item list. A new Main_Playlist_Adapter then shows that list.
 * Setup_PlayList_Data also writes the count to MainActivity.list_size and copies each entry's item
 * number into MainActivity.song_id_list. The resources are read before the list is built, because
 * every entry indexes them by position. Tapping a row sets MainActivity.whichfragment to true and
 * passes the position to setSong_Main.
 */
package torvevio.iraqisongs.iraqimusic.Fragments_Main;

import torvevio.iraqisongs.iraqimusic.MainApp_Activities.MainActivity;
import torvevio.iraqisongs.iraqimusic.My_Adapters.ListItem_M;
import torvevio.iraqisongs.iraqimusic.My_Adapters.Main_Playlist_Adapter;
import torvevio.iraqisongs.iraqimusic.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class Home_Fragm extends Fragment
{

    boolean serviceState = false;

    /**
     * Static, so the adapter made by the latest onCreateView stays reachable from other classes
     * until the next view replaces it.
     */
    public static Main_Playlist_Adapter homee_adapter;
    /**
     * Null until Setup_PlayList_Data first runs; every call after that assigns a brand-new list
     * instead of refilling the old one.
     */
    public static ArrayList<ListItem_M> playListt_Item;
    ScrollView scrollView,scrollLyrics;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView recyclerView;
    private String[] titles_arr;
    private String[] artist_arr;

    private FrameLayout songsFrame ;
    private FrameLayout LayricsFram ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.homee_fragment, container, false);
        setHasOptionsMenu(true);

        // Set to true here, while Favorit_Fragm sets it to false, so the flag follows whichever of
        // the two fragments built its view last.
        MainActivity.whichfragment_search = true;
        // Both arrays must be loaded before Setup_PlayList_Data, which indexes them from 0 to 109
        // and throws ArrayIndexOutOfBoundsException if either holds fewer than 110 strings.
        titles_arr = getActivity().getResources().getStringArray(R.array.titles_arr);
        artist_arr = getActivity().getResources().getStringArray(R.array.artist_arr);


        recyclerView = view.findViewById(R.id.recycler_view);
        // Tells RecyclerView that changes to the adapter's content do not change the size of the
        // RecyclerView itself, so it can skip re-measuring itself on those changes.
        recyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);


        // The previous list is emptied here, and Setup_PlayList_Data then assigns a new one
        // instead of reusing it.
        if (playListt_Item != null) {
            playListt_Item.clear();
        }

        Setup_PlayList_Data();

        // Created after the list is rebuilt, so the adapter receives the new 110-entry list
        // together with this fragment's activity.
        homee_adapter = new Main_Playlist_Adapter(playListt_Item,getActivity());
        recyclerView.setAdapter(homee_adapter);

// Here is the OnItemClick Interface method we get from Main_Playlist_Adapter Class//
        homee_adapter.setOnItemClickListener(new Main_Playlist_Adapter.OnItemClickListener() {

                                                 @Override
                                                 public void onItemClick(int position) {

                                                     // Set before setSong_Main runs; Favorit_Fragm's
                                                     // listener sets it to false instead, so its value
                                                     // during the call tells which list the position
                                                     // indexes.
                                                     MainActivity.whichfragment = true;
                                                     ((MainActivity)getActivity()).setSong_Main(position);
                                                 }
                                             }
        );

        return view;
    }

    /**
     * Every entry follows one pattern: row i takes titles_arr[i], the id string i + 1,
     * artist_arr[i] and item number i. For example, row 41 becomes titles_arr[41], "42",
     * artist_arr[41], 41. The one-based id next to a zero-based number matches Favorit_Fragm,
     * which subtracts one from a stored id to get the item number.
     */
    public void Setup_PlayList_Data()
    {
        // Always a new list, so adapter positions equal the item numbers 0 to 109.
        playListt_Item = new ArrayList<ListItem_M>();

        // First entry: id "1" paired with item number 0, the lowest value of both ranges.
        playListt_Item.add(new ListItem_M(titles_arr[0], "1",artist_arr[0],0));
        playListt_Item.add(new ListItem_M(titles_arr[1], "2",artist_arr[1],1));
        playListt_Item.add(new ListItem_M(titles_arr[2], "3",artist_arr[2],2));
        playListt_Item.add(new ListItem_M(titles_arr[3], "4",artist_arr[3],3));
        playListt_Item.add(new ListItem_M(titles_arr[4], "5",artist_arr[4],4));
        playListt_Item.add(new ListItem_M(titles_arr[5], "6",artist_arr[5],5));
        playListt_Item.add(new ListItem_M(titles_arr[6], "7",artist_arr[6],6));
        playListt_Item.add(new ListItem_M(titles_arr[7], "8",artist_arr[7],7));
        playListt_Item.add(new ListItem_M(titles_arr[8], "9",artist_arr[8],8));
        // The id reaches two digits here while the index and the item number stay one below it, at
        // 9.
        playListt_Item.add(new ListItem_M(titles_arr[9], "10",artist_arr[9],9));
        playListt_Item.add(new ListItem_M(titles_arr[10], "11",artist_arr[10],10));
        playListt_Item.add(new ListItem_M(titles_arr[11], "12",artist_arr[11],11));
        playListt_Item.add(new ListItem_M(titles_arr[12], "13",artist_arr[12],12));
        playListt_Item.add(new ListItem_M(titles_arr[13], "14",artist_arr[13],13));
        playListt_Item.add(new ListItem_M(titles_arr[14], "15",artist_arr[14],14));
        playListt_Item.add(new ListItem_M(titles_arr[15], "16",artist_arr[15],15));
        playListt_Item.add(new ListItem_M(titles_arr[16], "17",artist_arr[16],16));
        playListt_Item.add(new ListItem_M(titles_arr[17], "18",artist_arr[17],17));
        playListt_Item.add(new ListItem_M(titles_arr[18], "19",artist_arr[18],18));
        playListt_Item.add(new ListItem_M(titles_arr[19], "20",artist_arr[19],19));
        playListt_Item.add(new ListItem_M(titles_arr[20], "21",artist_arr[20],20));
        playListt_Item.add(new ListItem_M(titles_arr[21], "22",artist_arr[21],21));
        playListt_Item.add(new ListItem_M(titles_arr[22], "23",artist_arr[22],22));
        playListt_Item.add(new ListItem_M(titles_arr[23], "24",artist_arr[23],23));
        playListt_Item.add(new ListItem_M(titles_arr[24], "25",artist_arr[24],24));
        playListt_Item.add(new ListItem_M(titles_arr[25], "26",artist_arr[25],25));
        playListt_Item.add(new ListItem_M(titles_arr[26], "27",artist_arr[26],26));
        playListt_Item.add(new ListItem_M(titles_arr[27], "28",artist_arr[27],27));
        playListt_Item.add(new ListItem_M(titles_arr[28], "29",artist_arr[28],28));
        playListt_Item.add(new ListItem_M(titles_arr[29], "30",artist_arr[29],29));
        playListt_Item.add(new ListItem_M(titles_arr[30], "31",artist_arr[30],30));
        playListt_Item.add(new ListItem_M(titles_arr[31], "32",artist_arr[31],31));
        playListt_Item.add(new ListItem_M(titles_arr[32], "33",artist_arr[32],32));
        playListt_Item.add(new ListItem_M(titles_arr[33], "34",artist_arr[33],33));
        playListt_Item.add(new ListItem_M(titles_arr[34], "35",artist_arr[34],34));
        playListt_Item.add(new ListItem_M(titles_arr[35], "36",artist_arr[35],35));
        playListt_Item.add(new ListItem_M(titles_arr[36], "37",artist_arr[36],36));
        playListt_Item.add(new ListItem_M(titles_arr[37], "38",artist_arr[37],37));
        playListt_Item.add(new ListItem_M(titles_arr[38], "39",artist_arr[38],38));
        playListt_Item.add(new ListItem_M(titles_arr[39], "40",artist_arr[39],39));
        playListt_Item.add(new ListItem_M(titles_arr[40], "41",artist_arr[40],40));
        playListt_Item.add(new ListItem_M(titles_arr[41], "42",artist_arr[41],41));
        playListt_Item.add(new ListItem_M(titles_arr[42], "43",artist_arr[42],42));
        playListt_Item.add(new ListItem_M(titles_arr[43], "44",artist_arr[43],43));
        playListt_Item.add(new ListItem_M(titles_arr[44], "45",artist_arr[44],44));
        playListt_Item.add(new ListItem_M(titles_arr[45], "46",artist_arr[45],45));
        playListt_Item.add(new ListItem_M(titles_arr[46], "47",artist_arr[46],46));
        playListt_Item.add(new ListItem_M(titles_arr[47], "48",artist_arr[47],47));
        playListt_Item.add(new ListItem_M(titles_arr[48], "49",artist_arr[48],48));
        playListt_Item.add(new ListItem_M(titles_arr[49], "50",artist_arr[49],49));
        playListt_Item.add(new ListItem_M(titles_arr[50], "51",artist_arr[50],50));
        playListt_Item.add(new ListItem_M(titles_arr[51], "52",artist_arr[51],51));
        playListt_Item.add(new ListItem_M(titles_arr[52], "53",artist_arr[52],52));
        playListt_Item.add(new ListItem_M(titles_arr[53], "54",artist_arr[53],53));
        playListt_Item.add(new ListItem_M(titles_arr[54], "55",artist_arr[54],54));
        playListt_Item.add(new ListItem_M(titles_arr[55], "56",artist_arr[55],55));
        playListt_Item.add(new ListItem_M(titles_arr[56], "57",artist_arr[56],56));
        playListt_Item.add(new ListItem_M(titles_arr[57], "58",artist_arr[57],57));
        playListt_Item.add(new ListItem_M(titles_arr[58], "59",artist_arr[58],58));
        playListt_Item.add(new ListItem_M(titles_arr[59], "60",artist_arr[59],59));
        playListt_Item.add(new ListItem_M(titles_arr[60], "61",artist_arr[60],60));
        playListt_Item.add(new ListItem_M(titles_arr[61], "62",artist_arr[61],61));
        playListt_Item.add(new ListItem_M(titles_arr[62], "63",artist_arr[62],62));
        playListt_Item.add(new ListItem_M(titles_arr[63], "64",artist_arr[63],63));
        playListt_Item.add(new ListItem_M(titles_arr[64], "65",artist_arr[64],64));
        playListt_Item.add(new ListItem_M(titles_arr[65], "66",artist_arr[65],65));
        playListt_Item.add(new ListItem_M(titles_arr[66], "67",artist_arr[66],66));
        playListt_Item.add(new ListItem_M(titles_arr[67], "68",artist_arr[67],67));
        playListt_Item.add(new ListItem_M(titles_arr[68], "69",artist_arr[68],68));
        playListt_Item.add(new ListItem_M(titles_arr[69], "70",artist_arr[69],69));
        playListt_Item.add(new ListItem_M(titles_arr[70], "71",artist_arr[70],70));
        playListt_Item.add(new ListItem_M(titles_arr[71], "72",artist_arr[71],71));
        playListt_Item.add(new ListItem_M(titles_arr[72], "73",artist_arr[72],72));
        playListt_Item.add(new ListItem_M(titles_arr[73], "74",artist_arr[73],73));
        playListt_Item.add(new ListItem_M(titles_arr[74], "75",artist_arr[74],74));
        playListt_Item.add(new ListItem_M(titles_arr[75], "76",artist_arr[75],75));
        playListt_Item.add(new ListItem_M(titles_arr[76], "77",artist_arr[76],76));
        playListt_Item.add(new ListItem_M(titles_arr[77], "78",artist_arr[77],77));
        playListt_Item.add(new ListItem_M(titles_arr[78], "79",artist_arr[78],78));
        playListt_Item.add(new ListItem_M(titles_arr[79], "80",artist_arr[79],79));
        playListt_Item.add(new ListItem_M(titles_arr[80], "81",artist_arr[80],80));
        playListt_Item.add(new ListItem_M(titles_arr[81], "82",artist_arr[81],81));
        playListt_Item.add(new ListItem_M(titles_arr[82], "83",artist_arr[82],82));
        playListt_Item.add(new ListItem_M(titles_arr[83], "84",artist_arr[83],83));
        playListt_Item.add(new ListItem_M(titles_arr[84], "85",artist_arr[84],84));
        playListt_Item.add(new ListItem_M(titles_arr[85], "86",artist_arr[85],85));
        playListt_Item.add(new ListItem_M(titles_arr[86], "87",artist_arr[86],86));
        playListt_Item.add(new ListItem_M(titles_arr[87], "88",artist_arr[87],87));
        playListt_Item.add(new ListItem_M(titles_arr[88], "89",artist_arr[88],88));
        playListt_Item.add(new ListItem_M(titles_arr[89], "90",artist_arr[89],89));
        playListt_Item.add(new ListItem_M(titles_arr[90], "91",artist_arr[90],90));
        playListt_Item.add(new ListItem_M(titles_arr[91], "92",artist_arr[91],91));
        playListt_Item.add(new ListItem_M(titles_arr[92], "93",artist_arr[92],92));
        playListt_Item.add(new ListItem_M(titles_arr[93], "94",artist_arr[93],93));
        playListt_Item.add(new ListItem_M(titles_arr[94], "95",artist_arr[94],94));
        playListt_Item.add(new ListItem_M(titles_arr[95], "96",artist_arr[95],95));
        playListt_Item.add(new ListItem_M(titles_arr[96], "97",artist_arr[96],96));
        playListt_Item.add(new ListItem_M(titles_arr[97], "98",artist_arr[97],97));
        playListt_Item.add(new ListItem_M(titles_arr[98], "99",artist_arr[98],98));
        // Three-digit ids start here; item number 99 still equals the array index.
        playListt_Item.add(new ListItem_M(titles_arr[99], "100",artist_arr[99],99));
        playListt_Item.add(new ListItem_M(titles_arr[100], "101",artist_arr[100],100));
        playListt_Item.add(new ListItem_M(titles_arr[101], "102",artist_arr[101],101));
        playListt_Item.add(new ListItem_M(titles_arr[102], "103",artist_arr[102],102));
        playListt_Item.add(new ListItem_M(titles_arr[103], "104",artist_arr[103],103));
        playListt_Item.add(new ListItem_M(titles_arr[104], "105",artist_arr[104],104));
        playListt_Item.add(new ListItem_M(titles_arr[105], "106",artist_arr[105],105));
        playListt_Item.add(new ListItem_M(titles_arr[106], "107",artist_arr[106],106));
        playListt_Item.add(new ListItem_M(titles_arr[107], "108",artist_arr[107],107));
        playListt_Item.add(new ListItem_M(titles_arr[108], "109",artist_arr[108],108));
        // Last entry, with index 109 and id "110"; the count comes only from these calls, so a new
        // song needs another row here plus matching entries in both string arrays.
        playListt_Item.add(new ListItem_M(titles_arr[109], "110",artist_arr[109],109));

        // Taken from the built list, so the value is 110, and it is written before song_id_list is
        // filled.
        MainActivity.list_size = playListt_Item.size();
        // song_id_list must have room for every entry, or the loop throws
        // ArrayIndexOutOfBoundsException at the first index past its end.
        for (int i = 0; i < playListt_Item.size(); i++) {
            // Item numbers equal positions, so each slot ends up holding its own index: slot 0
            // gets 0 and slot 109 gets 109.
            MainActivity.song_id_list[i] = playListt_Item.get(i).getItem_number();
        }
    }

    /**
     * Only calls through to Fragment; the static list and adapter are not cleared, so their
     * references remain after this fragment is destroyed.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }


}
