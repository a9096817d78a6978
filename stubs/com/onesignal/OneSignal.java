// Stand-in for the OneSignal push SDK (not served by any registry here): no push server is
// reached; each call is only written to the log, at the level that was set.
package com.onesignal;

import android.content.Context;
import android.util.Log;

import com.onesignal.debug.LogLevel;

public class OneSignal {

    private static final String TAG = "OneSignal";
    private static final Debug debug = new Debug();
    private static final Notifications notifications = new Notifications();
    private static LogLevel logLevel;

    public static class Debug {
        public void setLogLevel(LogLevel level) {
            logLevel = level;
        }
    }

    public static class Notifications {
        public void requestPermission(boolean fallbackToSettings, Continue continuation) {
            log("push permission requested");
        }
    }

    public static Debug getDebug() {
        return debug;
    }

    public static Notifications getNotifications() {
        return notifications;
    }

    public static void initWithContext(Context context, String appId) {
        log("initialised for app " + appId);
    }

    private static void log(String message) {
        if (logLevel == LogLevel.VERBOSE) {
            Log.v(TAG, message);
        }
    }
}
