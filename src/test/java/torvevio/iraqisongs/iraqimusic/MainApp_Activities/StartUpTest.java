package torvevio.iraqisongs.iraqimusic.MainApp_Activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import torvevio.iraqisongs.iraqimusic.AppStart;
import torvevio.iraqisongs.iraqimusic.Fragments_Main.Home_Fragm;
import torvevio.iraqisongs.iraqimusic.R;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void startUpRunsEveryStepAndOpensTheSongList() {
        Main_Application app = (Main_Application) RuntimeEnvironment.getApplication();
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("exampleServiceChannel"));
        assertNotNull(app.appOpen_Manager);
        // the last step of onCreate
        assertTrue(ShadowLog.getLogsForTag("OneSignal").stream().anyMatch(log -> log.msg.contains("push permission")));

        MainActivity activity = AppStart.launch().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof Home_Fragm);
    }

    @Test
    public void comingToTheForegroundShowsTheLoadedAd() {
        AppStart.launch();
        AppOpenAds_C ads = ((Main_Application) RuntimeEnvironment.getApplication()).appOpen_Manager;
        AppOpenAd loaded = ads.appOpenAd;
        assertNotNull("the first start loads an ad", loaded);

        // ProcessLifecycleOwner is one per process, and Robolectric keeps it between tests, tied to
        // the first test's app: the app goes to the background and back through it directly.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // the loaded ad was shown and dismissed, and the next one loaded
        assertNotNull(ads.appOpenAd);
        assertNotSame(loaded, ads.appOpenAd);
    }
}
