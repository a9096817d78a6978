/*
 * Starts the app under Robolectric as a device would, then prints the first song rows and saves a
 * picture of the screen. launch is also the shared start-up for the other test classes, so each
 * test gets an activity whose song list is laid out and whose songs can play.
 */
package torvevio.iraqisongs.iraqimusic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import torvevio.iraqisongs.iraqimusic.MainApp_Activities.MainActivity;

/**
 * The app's start (README: mvn -q test -Dtest=AppStart). Robolectric is the host: it starts
 * MainActivity under Main_Application, then this prints what the song list shows and saves a
 * picture of the screen to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * The host's part and no more: runs androidx.startup's provider as Android would, tells the
     * media player about the songs (the host's audio), and starts the launcher activity.
     */
    public static ActivityController<MainActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        // Registered under the provider's authority so androidx.startup's initializers run before
        // the activity starts, as they would at process start on a device.
        Robolectric.setupContentProvider(InitializationProvider.class, pkg + ".androidx-startup");
        for (int n = 1; n <= 110; n++) {
            int song = app.getResources().getIdentifier("song" + n, "raw", pkg);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + song),
                    new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }
        // setup() takes the activity through create, start, resume and visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The fragment commit in onCreate is posted to the main looper; idling runs it so the song
        // list is in place before launch returns.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void run() throws Exception {
        MainActivity activity = launch().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        System.out.println("Song list: " + list.getAdapter().getItemCount() + " rows");
        // getChildCount counts only the rows laid out on the 640dp screen, which can be fewer than
        // the adapter's count; the first five are printed at most.
        for (int i = 0; i < Math.min(5, list.getChildCount()); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + text(row, R.id.text_num) + "  " + text(row, R.id.text_view1) + "  (" + text(row, R.id.text_view2) + ")");
        }

        View root = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes draw produce real pixels on this bitmap of the full window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/app-start.png");
        try (OutputStream os = new FileOutputStream(out)) {
            // compress returns false if the PNG could not be written, which fails the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("Screen: " + out.getAbsolutePath());
    }

    private static String text(View row, int id) {
        // Throws if the row has no view with this id or if that view is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
