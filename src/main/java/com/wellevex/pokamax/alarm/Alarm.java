/*
 * Schedules a one-shot wake-up broadcast to this receiver. When the broadcast arrives, the
 * receiver records the alert in default SharedPreferences and posts a notification whose title
 * depends on whether the device is still roaming. setRoamingAlarm tags the Intent with
 * TYPE_ROAMING and onReceive acts only on that value, so both must see the same constant.
 */
package com.wellevex.pokamax.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.wellevex.pokamax.R;
import com.wellevex.pokamax.push.FirebaseMessagingService;
import com.wellevex.pokamax.utils.Analytics;
import com.wellevex.pokamax.utils.Utils;

import java.util.Date;

public class Alarm extends BroadcastReceiver {
    public static int ID_ROAMING_ALARM;
    /**
     * 1000*60*60*48 = 172,800,000 ms, well within int range.
     */
    public static int ROAMING_TIME_TILL_NOTIFICATION = 1000 * 60 * 60 * 48; // 48hrs
    public static int TYPE_ROAMING;
    public static String FROM_NOTIFICATION_ROAMING = "FROM_NOTIFICATION_ROAMING";

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        // A missing TYPE extra reads as -1 and matches only if TYPE_ROAMING is -1.
        if (intent.getIntExtra("TYPE", -1) == TYPE_ROAMING) {
            Analytics.getInstance(context).analyze_Event("NOTIFICATION", "SHOW", "ROAMING");
            // Each put is committed on its own, so the flag and the timestamp are written
            // separately.
            editor.putBoolean("HAS_ACTUAL_ROAMING_ALERT", false).commit();
            editor.putLong("LAST_TIME_OF_ROAMING_ALERT", new Date().getTime()).commit();

            //--------------------------------------
            //prepare the "you are roaming" notification
            //--------------------------------------
            Boolean roaming = Utils.isRoaming(context);
            //--------------------------------------
            String title = context.getString(R.string.receiver_roaming_title_still);
            // Roaming state is read when the broadcast arrives, so the home title is used once
            // roaming has ended.
            if (!roaming) {
                title = context.getString(R.string.receiver_roaming_title_home);
            }
            String message = context.getString(R.string.receiver_roaming_message);

            FirebaseMessagingService.sendNotificationNormal(context, title, message, FROM_NOTIFICATION_ROAMING);
        }
    }

    public static void setRoamingAlarm(Context ctx, Long time) {
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

        //--------------------------------------
        //prepare intent which is broadcast
        //when the alarm goes off
        //--------------------------------------
        Intent intent = new Intent(ctx, Alarm.class);
        intent.putExtra("TYPE", TYPE_ROAMING);
        // The same request code and target Intent give a matching PendingIntent, and
        // AlarmManager.set replaces any earlier alarm for it, so only one roaming alarm is pending
        // at a time.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, ID_ROAMING_ALARM, intent, PendingIntent.FLAG_IMMUTABLE);
        //--------------------------------------
        am.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
    }

}
