/*
 * Shows one song's title, artist and lyrics in a dialog. onCreateDialog reads the static indices
 * MainActivity.lyrics_Num and MainActivity.artist_Num, so the caller must set both before showing
 * the dialog. artist_Num picks the title and artist from two string arrays, and lyrics_Num picks a
 * raw text resource from Lyr_List, which is read line by line into the lyrics view. onResume then
 * sizes the dialog window to wrap its content. DecodeHtml is a separate helper that returns a
 * whole asset file as one string, or a fallback message if reading fails.
 */
package torvevio.iraqisongs.iraqimusic.Fragments_Main;

import torvevio.iraqisongs.iraqimusic.MainApp_Activities.MainActivity;
import torvevio.iraqisongs.iraqimusic.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Lyrics_Fragm extends DialogFragment {

    private static final String TAG = "CustomDialogF";
    private TextView lyricstext_dialog;
    /**
     * Filled in onCreateDialog from the titles_arr and artist_arr resources, and both are indexed
     * by artist_Num.
     */
    private String titles[];
    private String artist[];
    private TextView song_titl;
    private String username;
    private TextView artistt_title;
    private String password;
    Button back_but;

    /**
     * Index 0 is lyri_nothing and index n from 1 to 110 is lyri n, so the 111 entries accept
     * lyrics_Num values 0 to 110; for example, lyrics_Num 5 opens lyri5, and any value outside
     * that range throws ArrayIndexOutOfBoundsException.
     */
    private final int[] Lyr_List = {
    R.raw.lyri_nothing,
    R.raw.lyri1,  R.raw.lyri2,  R.raw.lyri3,  R.raw.lyri4,  R.raw.lyri5,  R.raw.lyri6,
    R.raw.lyri7,  R.raw.lyri8,  R.raw.lyri9,  R.raw.lyri10,  R.raw.lyri11,  R.raw.lyri12,
    R.raw.lyri13,  R.raw.lyri14,  R.raw.lyri15,  R.raw.lyri16,  R.raw.lyri17,  R.raw.lyri18,
    R.raw.lyri19,  R.raw.lyri20,  R.raw.lyri21,  R.raw.lyri22,  R.raw.lyri23,  R.raw.lyri24,
    R.raw.lyri25, R.raw.lyri26, R.raw.lyri27, R.raw.lyri28, R.raw.lyri29, R.raw.lyri30,
    R.raw.lyri31,  R.raw.lyri32,  R.raw.lyri33,  R.raw.lyri34,  R.raw.lyri35,  R.raw.lyri36,
    R.raw.lyri37,  R.raw.lyri38,  R.raw.lyri39,  R.raw.lyri40,  R.raw.lyri41,  R.raw.lyri42,
    R.raw.lyri43,  R.raw.lyri44,  R.raw.lyri45,  R.raw.lyri46,  R.raw.lyri47,  R.raw.lyri48,
    R.raw.lyri49, R.raw.lyri50, R.raw.lyri51, R.raw.lyri52, R.raw.lyri53, R.raw.lyri54,
    R.raw.lyri55, R.raw.lyri56, R.raw.lyri57, R.raw.lyri58, R.raw.lyri59, R.raw.lyri60,
    R.raw.lyri61, R.raw.lyri62, R.raw.lyri63, R.raw.lyri64, R.raw.lyri65, R.raw.lyri66,
    R.raw.lyri67, R.raw.lyri68, R.raw.lyri69, R.raw.lyri70, R.raw.lyri71, R.raw.lyri72,
    R.raw.lyri73, R.raw.lyri74, R.raw.lyri75, R.raw.lyri76, R.raw.lyri77, R.raw.lyri78,
    R.raw.lyri79, R.raw.lyri80, R.raw.lyri81, R.raw.lyri82, R.raw.lyri83, R.raw.lyri84,
    R.raw.lyri85, R.raw.lyri86, R.raw.lyri87, R.raw.lyri88, R.raw.lyri89, R.raw.lyri90,
    R.raw.lyri91,  R.raw.lyri92,  R.raw.lyri93,  R.raw.lyri94,  R.raw.lyri95,  R.raw.lyri96,
    R.raw.lyri97,  R.raw.lyri98,  R.raw.lyri99, R.raw.lyri100, R.raw.lyri101, R.raw.lyri102,
    R.raw.lyri103, R.raw.lyri104, R.raw.lyri105, R.raw.lyri106, R.raw.lyri107, R.raw.lyri108,
    R.raw.lyri109, R.raw.lyri110
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume rather than onCreateDialog because the dialog's window exists by then,
        // and WRAP_CONTENT in both directions lets the layout decide the size.
        int width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        int height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setLayout(width ,height);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();

        titles = getResources().getStringArray(R.array.titles_arr);
        artist = getResources().getStringArray(R.array.artist_arr);

        // With a null root, the inflated view takes its layout parameters from the dialog it is
        // set into through builder.setView.
        View view = inflater.inflate(R.layout.fragment_lyri, null);
        lyricstext_dialog = view.findViewById(R.id.main_text_lyrics);
        back_but = view.findViewById(R.id.back_btn);
        song_titl = view.findViewById(R.id.song_titleLyrics);
        artistt_title = view.findViewById(R.id.artist_titleLyrics);

        int lyrics_Num = MainActivity.lyrics_Num;
        int artist_Num = MainActivity.artist_Num;

        // Title and artist both come from artist_Num, not lyrics_Num, so each array needs an entry
        // at that index.
        song_titl.setText(titles[artist_Num]);
        artistt_title.setText(artist[artist_Num]);

        back_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Log.d(TAG, "onClick: closing dialog");
                getDialog().dismiss();
            }
        });

        //getting lyrics text file
        InputStream stream = getResources().openRawResource(Lyr_List[lyrics_Num]);
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

        String line = null;
        String lyrics = "";
        try {
            // Each line is appended with its own "\n", so the lines "a" and "b" give "a\nb\n", and
            // an empty resource gives "".
            while ((line = reader.readLine()) != null) {
                lyrics = lyrics.concat(line + "\n");
            }
            // The reader is closed only when the loop finishes; after an IOException, lyrics keeps
            // whatever lines were read before the failure.
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        lyricstext_dialog.setText(lyrics);

        builder.setView(view);

        return builder.create();
    }

    public String DecodeHtml(String htmlFile) {

        String html = "";
        try {
            // get input stream
            InputStream is = getActivity().getAssets().open(htmlFile);
            // The buffer is sized from available(), and a single read call fills it, so the result
            // holds only what that one call returned.
            byte[] buffer = new byte[is.available()];
            // read it in to buffer
            is.read(buffer);
            // set the buffer to your return value
            is.close();
            html = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
            // On a failed open or read, the caller gets the lyrics_unavailable_mesg string instead
            // of partial content.
            html = getString(R.string.lyrics_unavailable_mesg);
        }

        return html;
    }


}
