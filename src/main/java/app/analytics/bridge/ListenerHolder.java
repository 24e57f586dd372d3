package app.analytics.bridge;

import connector.Connector;

/**
 * Holds the listener that {@link EventForwarder} sends its events to.
 */
public final class ListenerHolder {

    /**
     * Read on every forwarded event, so replacing it affects later events.
     */
    public Connector.Listener listener;
}
