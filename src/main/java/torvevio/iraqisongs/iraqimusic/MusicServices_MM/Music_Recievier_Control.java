/*
 * Turns media button broadcasts into actions on the player state that MainActivity keeps in static
 * fields. Stop, play and pause act on MainActivity.mediaplayer and update the play button icon.
 * Next and previous call MainActivity's main-list or favorites methods depending on whichfragment.
 * A key does nothing unless a player exists and isMedia_Play is true. The static register and
 * unregister methods are called from the music service's onCreate and onDestroy, and unregister
 * relies on fields that register sets.
 */
package torvevio.iraqisongs.iraqimusic.MusicServices_MM;

import torvevio.iraqisongs.iraqimusic.MainApp_Activities.MainActivity;
import torvevio.iraqisongs.iraqimusic.R;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import java.util.Timer;

public class Music_Recievier_Control extends BroadcastReceiver {

    /**
     * Static so the receiver instance created for each broadcast and the static register and
     * unregister methods share the same manager and component.
     */
    private static AudioManager mAudio_Manager;
    private static ComponentName mRemoteControl_Responder;
    private static Timer doublePressTimer;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (keyEvent == null) {
                return;
            }
            // Only key-down events act, so one press runs its action once instead of again on
            // key-up.
            if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                    switch (keyEvent.getKeyCode()) {

                        case KeyEvent.KEYCODE_MEDIA_STOP:
                            // Stop leaves the icon on play, and because isMedia_Play is not
                            // changed here, later keys still pass this same guard.
                            if ((MainActivity.mediaplayer != null) && (MainActivity.isMedia_Play == true)) {
                                MainActivity.mediaplayer.stop();
                                MainActivity.play_butn.setImageResource(R.drawable.icon_play_circled_icc);
                            }
                            break;
                        case KeyEvent.KEYCODE_MEDIA_NEXT:
                            if ((MainActivity.mediaplayer != null) && (MainActivity.isMedia_Play == true)) {
                                // true sends the key to the main song list and false to the
                                // favorites list.
                                if (MainActivity.whichfragment ==true) {
                                    MainActivity.getInstance().playNext_SongMain();
                                }else {
                                  MainActivity.getInstance().play_NextSong_favorite();
                                }
                            }
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                            if ((MainActivity.mediaplayer != null) && (MainActivity.isMedia_Play == true)) {
                                if (MainActivity.whichfragment ==true){
                                    MainActivity.getInstance().play_PreviousSongMain();
                                }else {
                                    MainActivity.getInstance().playPreviousSong_favorite();
                                }
                            }
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PLAY:
                            if ((MainActivity.mediaplayer != null) && (MainActivity.isMedia_Play == true)) {
                                // Calls start without checking isPlaying, and then sets the icon
                                // to pause.
                                MainActivity.mediaplayer.start();
                                MainActivity.play_butn.setImageResource(R.drawable.icon_pause_circled_icc);
                            }
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PAUSE:
                            // Pauses and switches the icon only while the player is actually
                            // playing, so a pause key on a paused player changes nothing.
                            if ((MainActivity.mediaplayer != null) && (MainActivity.isMedia_Play == true))
                                if (MainActivity.mediaplayer.isPlaying()) {
                                MainActivity.mediaplayer.pause();
                                MainActivity.play_butn.setImageResource(R.drawable.icon_play_circled_icc);
                                }
                            break;


                    }
            }
        }
    }
    public static void register(Context context) {
        mAudio_Manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mRemoteControl_Responder = new ComponentName(context, Music_Recievier_Control.class);
        // Registers this class by component name with AudioManager, so the system can deliver
        // media button broadcasts to it.
        mAudio_Manager.registerMediaButtonEventReceiver(mRemoteControl_Responder);
    }
    public static void unregister(Context context) {
        // Relies on register having run first; if it has not, mAudio_Manager is null and this line
        // throws NullPointerException.
        mAudio_Manager.unregisterMediaButtonEventReceiver(mRemoteControl_Responder);
        if (doublePressTimer != null) {
            doublePressTimer.cancel();
            doublePressTimer = null;
        }
    }
}
