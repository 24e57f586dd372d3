package app.analytics.bridge;

import java.util.HashSet;

import connector.Connector;

/**
 * State shared with {@link ScreenEventForwarder}.
 */
public final class AnalyticsState {

    /** Names of the events to forward. */
    public HashSet eventNames;

    /** Receives the forwarded events. */
    public Connector.Listener listener;
}
