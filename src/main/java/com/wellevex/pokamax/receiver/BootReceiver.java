/*
 * Re-arms the roaming alarm from the time that ConnectivityChangedReceiver saved under
 * NEXT_NOTIFICATION_ROAMING, as long as that time has not yet passed.
 */
package com.wellevex.pokamax.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.wellevex.pokamax.alarm.Alarm;

public class BootReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {


      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      Long nextRoamingNotification = prefs.getLong("NEXT_NOTIFICATION_ROAMING", 0);

      // The default 0 means no time was saved, and it is always in the past. Past times are
      // dropped as well, so only future alarms are set again.
      if (System.currentTimeMillis() <= nextRoamingNotification) {
        Alarm.setRoamingAlarm(context, nextRoamingNotification);
      }

  }
}
