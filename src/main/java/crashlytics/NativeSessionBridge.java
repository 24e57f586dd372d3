/*
 * Contract for native crash sessions. DeferredNativeBridge implements it by forwarding to a bridge
 * supplied later.
 */
package crashlytics;

import model.SessionData;

/**
 * Access to native crash sessions.
 */
public interface NativeSessionBridge {

  boolean isReady();

  NativeSession getSession(String sessionId);

  boolean hasSession(String sessionId);

  void openSession(
      String sessionId, String sessionIdRaw, long startTimeEpochSecond, SessionData appData);
}
