/*
 * Until delegate holds a bridge, isReady and hasSession answer false and getSession returns the
 * shared NO_OP session. openSession does not use delegate. It logs at verbose level and adds an
 * OpenSessionEvent to the provider, whose dispatch opens the session on the bridge it is given.
 * The constructor also registers an IndexedListener with the provider.
 */
package crashlytics;

import android.util.Log;

import app.core.callback.Callbacks;

import handlers.IndexedListener;

import providers.LazyCallbacks;

import text.StringHelper;

import java.util.concurrent.atomic.AtomicReference;

import model.SessionData;

/** This is a wrapper that allows deferred access to the NativeSessionBridge. */
public final class DeferredNativeBridge implements NativeSessionBridge {

  public static final NoOpSession NO_OP = new NoOpSession();
  /**
   * Starts as null. Each method reads it once into a local, so the null check and the call use the
   * same bridge.
   */
  public final AtomicReference<NativeSessionBridge> delegate = new AtomicReference<>(null);
  public final Callbacks<NativeSessionBridge> provider;

  public DeferredNativeBridge(Callbacks<NativeSessionBridge> provider) {
    this.provider = provider;
    // The cast requires the provider to be a LazyCallbacks, or construction throws
    // ClassCastException.
    IndexedListener listener = new IndexedListener(7, this);
    ((LazyCallbacks) provider).addListener(listener);
  }

  @Override
  public boolean isReady() {
    NativeSessionBridge bridge = delegate.get();
    return bridge != null && bridge.isReady();
  }

  @Override
  public NativeSession getSession(String sessionId) {
    NativeSessionBridge bridge = delegate.get();
    return bridge == null ? NO_OP : bridge.getSession(sessionId);
  }

  @Override
  public boolean hasSession(String sessionId) {
    NativeSessionBridge bridge = delegate.get();
    return bridge != null && bridge.hasSession(sessionId);
  }

  @Override
  public void openSession(
      String sessionId, String sessionIdRaw, long startTimeEpochSecond, SessionData appData) {
    String message = StringHelper.concat("Deferring native open session: ", sessionId);
    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
      Log.v("FirebaseCrashlytics", message, null);
    }
    OpenSessionEvent event =
        new OpenSessionEvent(sessionId, sessionIdRaw, startTimeEpochSecond, appData);
    ((LazyCallbacks) provider).addListener(event);
  }

  public static final class NoOpSession implements NativeSession {}
}
