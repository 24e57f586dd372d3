/*
 * Keeps the arguments of one openSession call so the call can run later. On dispatch, the source's
 * value is cast to NativeSessionBridge and openSession gets the stored fields in their original
 * order.
 */
package crashlytics;

import app.core.callback.Callbacks;
import callback.ValueSource;

import model.SessionData;

public final class OpenSessionEvent implements Callbacks.Listener {
  public final String sessionId;
  public final String sessionName;
  public final long timestamp;
  public final SessionData details;

  public OpenSessionEvent(
      String sessionId, String sessionName, long timestamp, SessionData details) {
    this.sessionId = sessionId;
    this.sessionName = sessionName;
    this.timestamp = timestamp;
    this.details = details;
  }

  @Override
  public final void dispatch(ValueSource bridge) {
    ((NativeSessionBridge) bridge.get()).openSession(sessionId, sessionName, timestamp, details);
  }
}
