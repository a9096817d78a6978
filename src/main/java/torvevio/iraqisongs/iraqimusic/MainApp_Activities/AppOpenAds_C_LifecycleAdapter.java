/*
 * Forwards lifecycle events to AppOpenAds_C, calling its onStart only on ON_START.
 */
package torvevio.iraqisongs.iraqimusic.MainApp_Activities;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenAds_C_LifecycleAdapter implements GeneratedAdapter
{
  final AppOpenAds_C mReceiver;

  AppOpenAds_C_LifecycleAdapter(AppOpenAds_C receiver)
  {
    mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger)
  {
    boolean hasLogger = logger != null;

    boolean shouldCall;
    // No call is made on the onAny pass or when a non-null logger refuses the "onStart" call.
    if((onAny) || (event != Lifecycle.Event.ON_START) || ((hasLogger) && (!logger.approveCall("onStart", 1))))
      shouldCall = false;
    else
      shouldCall = true;

    if (shouldCall)
      mReceiver.onStart();
  }
}
