/*
 * Foreground service that keeps a playback notification on screen and owns the media button
 * registration. onCreate registers Music_Recievier_Control, and onStartCommand posts a
 * notification on Main_Application's channel that shows the "inputExtra" text and opens
 * MainActivity when tapped. onDestroy unregisters the receiver, so registration matches the
 * service's lifetime.
 */
package torvevio.iraqisongs.iraqimusic.MusicServices_MM;

import torvevio.iraqisongs.iraqimusic.MainApp_Activities.MainActivity;
import torvevio.iraqisongs.iraqimusic.MainApp_Activities.Main_Application;
import torvevio.iraqisongs.iraqimusic.R;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class Music_Service_Notification extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        Music_Recievier_Control.register(this); // register the media button receiver
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Becomes the notification's content text, and it is null if the starter sent no
        // "inputExtra".
        String input = intent.getStringExtra("inputExtra");
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated starts reuse one PendingIntent
        // and refresh its extras instead of creating new ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(this, Main_Application.CHANNEL_ID)    // Set notification on Foreground
                .setContentTitle(getString(R.string.notification_extra_text))
                .setContentText(input)
                .setSmallIcon(R.drawable.notification_ic)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.notification_ic))
                .setContentIntent(pendingIntent)
                .build();

        // The fixed id 1 means each later start replaces the same notification instead of adding
        // another.
        startForeground(1, notification);

        // If the system kills the service, it is not recreated until something starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Music_Recievier_Control.unregister(this);   // unregister the media button receiver
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, and the service runs only through start
        // commands.
        return null;
    }
}
