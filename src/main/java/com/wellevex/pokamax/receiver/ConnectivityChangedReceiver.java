/*
 * On each connectivity broadcast it checks whether the device is roaming. If so, and if no roaming
 * alert is pending and enough time has passed since the last one, it schedules a delayed roaming
 * alarm. The alarm time is saved in NEXT_NOTIFICATION_ROAMING so BootReceiver can re-arm it.
 * HAS_ACTUAL_ROAMING_ALERT stops repeated broadcasts from scheduling it again.
 */
package com.wellevex.pokamax.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.wellevex.pokamax.alarm.Alarm;
import com.wellevex.pokamax.utils.Utils;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Months;

public class ConnectivityChangedReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor edit = prefs.edit();

    Long lastTimeOfRoamingAlert = prefs.getLong("LAST_TIME_OF_ROAMING_ALERT", 0);

    // Counts only whole months. For example, a last alert on 15 Jan and a check on 14 Feb give 0,
    // so no alert yet; a check on 15 Feb gives 1.
    int months = Months.monthsBetween(new DateTime(lastTimeOfRoamingAlert), new DateTime(new Date())).getMonths();

    // True when no alert time was ever stored (the default 0) or when at least one whole month has
    // passed.
    Boolean enableAlert =
        lastTimeOfRoamingAlert == 0 ||
            lastTimeOfRoamingAlert.equals(0) ||
            months >= 1;

    if (Utils.isRoaming(context) && !prefs.getBoolean("HAS_ACTUAL_ROAMING_ALERT", false) && enableAlert) {
      Long timeForNextNotification = System.currentTimeMillis() + Alarm.ROAMING_TIME_TILL_NOTIFICATION;

      Alarm.setRoamingAlarm(context, timeForNextNotification);

      // The next alert time is saved for BootReceiver. The pending flag below keeps later
      // connectivity changes from scheduling the alarm again.
      edit.putLong("NEXT_NOTIFICATION_ROAMING", timeForNextNotification).commit();
      edit.putBoolean("HAS_ACTUAL_ROAMING_ALERT", true).commit();
    }

  }
}
