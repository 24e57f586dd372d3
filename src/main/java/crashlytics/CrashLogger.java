package crashlytics;

import android.util.Log;

/**
 * Logging helper for the "FirebaseCrashlytics" tag; info and above is always logged.
 */
public final class CrashLogger {

  public static final CrashLogger INSTANCE = new CrashLogger();

  public final boolean isLoggable(int minLevel) {
    // Levels 4 and above (INFO, WARN, ERROR) always pass. DEBUG (3) and VERBOSE (2) pass only when
    // the tag is enabled.
    return (4 <= minLevel || Log.isLoggable("FirebaseCrashlytics", minLevel));
  }

  public final void debug(String message) {
    if (isLoggable(3)) {
      Log.d("FirebaseCrashlytics", message, null /* the exception */);
    }
  }

  public final void verbose(String message) {
    if (isLoggable(2)) {
      Log.v("FirebaseCrashlytics", message, null /* the exception */);
    }
  }

  public final void warn(String message, Exception ex) {
    if (isLoggable(5)) {
      Log.w("FirebaseCrashlytics", message, ex);
    }
  }
}
