// Stand-in for the OneSignal push SDK: the log levels the app sets.
package com.onesignal.debug;

public enum LogLevel {
    VERBOSE
}
