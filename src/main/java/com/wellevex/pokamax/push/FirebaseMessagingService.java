/*
 * Posts notifications and forwards Firebase push tokens. Firebase calls onNewToken, and the token
 * goes to the server through PushWorker. onMessageReceived reads only the notification payload and
 * posts nothing. The static sendNotificationNormal needs only a Context, and it shows a
 * notification that opens the splash screen, with an extra flag when the caller passes the roaming
 * source. Every notification it posts uses the same id, so each one replaces the one before it.
 */
package com.wellevex.pokamax.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.wellevex.pokamax.ActivitySplashScreen;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.alarm.Alarm;
import com.wellevex.pokamax.utils.PushWorker;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

  /**
   * These mode values also serve as notification ids. MODE_NORMAL_NOTIFICATION (0) is passed to
   * notify below. They are public and non-final, so a change anywhere alters the id that is used.
   */
  public static int MODE_NORMAL_NOTIFICATION = 0;
  public static int MODE_QUESTION_NOTIFICATION = 1;
  public static int MODE_ANSWER_NOTIFICATION = 2;


  @Override
  public void onNewToken(String refreshedToken) {
    // Firebase calls this when the registration token is created or rotated. The new token is sent
    // on at once and is not stored here.
    sendRegistrationToServer(refreshedToken);
  }

  private void sendRegistrationToServer(String refreshedToken) {
    PushWorker.sendPushToken(refreshedToken, FirebaseMessagingService.this);
  }


  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {

    RemoteMessage.Notification n = remoteMessage.getNotification();

  }


  public static void sendNotificationNormal(Context context, String title, String text, String from) {
    // başlatılacak aktiviteyi belirle
    Intent intent = new Intent(context, ActivitySplashScreen.class);

    // With CLEAR_TOP, if the splash screen is already in the task, the activities above it are
    // closed and no second copy is stacked on top.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    // The null check comes before equals so a null source cannot throw. Only the roaming value
    // adds the extra; any other value opens the screen with no extras.
    if (from != null) {
      if (from.equals(Alarm.FROM_NOTIFICATION_ROAMING)) {
        intent.putExtra(Alarm.FROM_NOTIFICATION_ROAMING, true);
      }
    }

    // The request code is 0 and the flag is FLAG_ONE_SHOT, so the pending intent can be sent only
    // once.
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
        PendingIntent.FLAG_ONE_SHOT);

    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
        .setSmallIcon(getNotificationIcon())
        .setContentTitle(title).setContentText(text)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
        .setAutoCancel(true)
        .setSound(defaultSoundUri)
        .setContentIntent(pendingIntent)
        .setCategory(NotificationCompat.CATEGORY_SOCIAL);

    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    // The id is always 0, so a newer normal notification replaces the one still shown.
    notificationManager.notify(MODE_NORMAL_NOTIFICATION, notificationBuilder.build());

  }

  private static int getNotificationIcon() {
    // From Lollipop on, the small icon is the silhouette drawable. Older releases get the launcher
    // mipmap.
    boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    return useWhiteIcon ? R.drawable.ic_sillhouette : R.mipmap.ic_launcher;
  }


}
