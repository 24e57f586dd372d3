/*
 * Builds ProcessDetails records, either for one named process or for each running process that
 * shares the context's uid. getSameUidProcesses reads the running processes from the activity
 * service and keeps those whose uid matches. It maps each one to a record and marks it default
 * when its name equals the application's process name.
 */
package crashlytics;

import checks.NullChecks;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import model.ProcessDetails;

import collections.CollectionSizesKt;
import collections.ListsKt;
import collections.EmptyLists;

/** Helper for extracting information from the runtime about processes that share this application's uid. */
public final class ProcessInfoHelper {

  /**
   * The last argument serves only as flags and is not stored. Example: 6 has bits 2 and 4 set, so
   * both pid and importance become 0, while 2 zeroes only pid. defaultProcess is always false
   * here.
   */
  public static ProcessDetails createProcessInfo(
      String processName, int pid, int importance, int uid) {
    // Flag bits in the last argument reset pid and importance to zero.
    if ((uid & 2) != 0) {
      pid = 0;
    }
    if ((uid & 4) != 0) {
      importance = 0;
    }

    ProcessDetails.Builder builder = new ProcessDetails.Builder();
    builder.processName = processName;
    builder.pid = pid;
    builder.importance = importance;
    builder.defaultProcess = false;
    return builder.build();
  }

  public static ArrayList getSameUidProcesses(Context context) {
    NullChecks.checkParameter(context, "context");
    int uid = context.getApplicationInfo().uid;
    String processName = context.getApplicationInfo().processName;
    Object systemService = context.getSystemService("activity");
    ActivityManager activityManager =
        systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
    List<ActivityManager.RunningAppProcessInfo> list = null;
    // A missing activity service or a null process list gives an empty result rather than a
    // failure.
    if (activityManager != null) {
      list = activityManager.getRunningAppProcesses();
    }
    if (list == null) {
      list = (List) EmptyLists.EMPTY;
    }
    List<ActivityManager.RunningAppProcessInfo> list2 = ListsKt.toArrayList((Iterable) list);
    List<ActivityManager.RunningAppProcessInfo> filtered = new ArrayList<>();

    for (Object o : list2) {
      ActivityManager.RunningAppProcessInfo runningAppProcessInfo =
          (ActivityManager.RunningAppProcessInfo) o;
      if (runningAppProcessInfo.uid == uid) {
        filtered.add((ActivityManager.RunningAppProcessInfo) o);
      }
    }

    ArrayList<ProcessDetails> sameUidProcesses =
        new ArrayList<>(CollectionSizesKt.sizeOf(filtered));

    for (Object o : filtered) {
      ActivityManager.RunningAppProcessInfo appInfo = (ActivityManager.RunningAppProcessInfo) o;
      ProcessDetails.Builder builder = new ProcessDetails.Builder();
      String str = appInfo.processName;
      // One matching process with a null name aborts the whole call with a NullPointerException.
      if (str == null) {
        throw new NullPointerException("Null processName");
      }
      builder.processName = str;
      builder.pid = appInfo.pid;
      builder.importance = appInfo.importance;
      // Example: with an application process name of com.a, an entry named com.a gets true and
      // com.a:sync gets false.
      builder.defaultProcess = NullChecks.areEqual(appInfo.processName, processName);
      sameUidProcesses.add(builder.build());
    }

    return sameUidProcesses;
  }
}
