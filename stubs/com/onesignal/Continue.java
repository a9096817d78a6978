// Stand-in for the OneSignal push SDK: a continuation that ignores the result.
package com.onesignal;

public class Continue {

    public static Continue none() {
        return new Continue();
    }
}
