/*
 * Action strings, one for each kind of notification click. As static final String constants they
 * are inlined into code that reads them, so changing a value needs that code recompiled.
 */
package pl.rennovel.msc.lib.features.core.firebase;

public final class FirebaseAction {
  public static final String ALARM_NOTIFICATION_CLICK_ACTION = "pl.rennovel.msc.android.MainActivity.ACTION_SHOW_ACTIVE_ALARMS";
  public static final String REARMING_CLICK_ACTION = "pl.rennovel.msc.android.REARMING_CLICK_ACTION";

  public static final String RELOAD_RELAY_CLICK_ACTION = "pl.rennovel.msc.android.RELOAD_RELAY_CLICK_ACTION";
  public static final String WATCH_NOTIFICATION_CLICK_ACTION = "pl.rennovel.msc.android.WATCH_NOTIFICATION_CLICK_ACTION";
  public static final String SESSION_EXPIRED_CLICK_ACTION = "pl.rennovel.msc.android.ACTION_SESSION_EXPIRED";
}
