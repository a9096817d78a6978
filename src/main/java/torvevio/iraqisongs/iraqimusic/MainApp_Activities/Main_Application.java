/*
 * Application startup that runs once per process. It enables Firebase database persistence and
 * creates the notification channel used by the music service. It then starts the ads SDK, builds
 * the app-open ad manager with this application, and sets up OneSignal push messaging with verbose
 * logging and a permission request.
 */
package torvevio.iraqisongs.iraqimusic.MainApp_Activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.database.FirebaseDatabase;
import com.onesignal.Continue;
import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;

public class Main_Application extends MultiDexApplication {

    /**
     * Must match the channel ID that Music_Service_Notification passes to
     * NotificationCompat.Builder.
     */
    public static final String CHANNEL_ID = "exampleServiceChannel";
    /**
     * Held by the application so the ad manager lives as long as the process.
     */
    AppOpenAds_C appOpen_Manager;

    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase accepts setPersistenceEnabled only before the database instance is used in any
        // other way, which is why it runs first.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        // The channel is created at startup so it exists before Music_Service_Notification posts
        // to it.
        createNotificationChannel();

        //Initiate GoogleMob
        MobileAds.initialize(this,
        new OnInitializationCompleteListener() {
                    // The completion callback is empty, so nothing waits for the ads SDK to finish
                    // starting.
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        appOpen_Manager = new AppOpenAds_C(this);

        // Verbose Logging set to help debug issues
        OneSignal.getDebug().setLogLevel(LogLevel.VERBOSE);

        // OneSignal Initialization
        OneSignal.initWithContext(this, ONESIGNAL_APP_ID);

        // Prompt for push notifications
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // check if android build version is nougat or later
            OneSignal.getNotifications().requestPermission(false, Continue.none());
        }
    }

    private void createNotificationChannel() {
        // Notification channels exist only from Android O, so older versions skip creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Example Service Channel",
                    NotificationManager.IMPORTANCE_LOW
            );
            // Low importance with vibration turned off keeps the ongoing playback notification
            // from interrupting the user.
            serviceChannel.enableVibration(false);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

}
