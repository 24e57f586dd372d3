/*
 * Measurement event listener that packs each accepted event's name, timestamp and parameters into
 * a new bundle and sends it as message type 3 to the listener kept in the shared ListenerHolder.
 */
package app.analytics.bridge;

import android.os.Bundle;

import connector.Connector;

import measurement.MeasurementSdk;

import receiver.AnalyticsReceiver;

/**
 * Forwards every event that has an origin and is not excluded.
 */
public final class EventForwarder implements MeasurementSdk.EventListener {

    public final ListenerHolder state;

    public EventForwarder(ListenerHolder holder) {
        this.state = holder;
    }

    @Override
    public final void onEvent(long timestamp, Bundle params, String origin, String name) {
        // Events with no origin are dropped before any bundle is built.
        if (origin == null) return;
        if (EventFilters.EXCLUDED_EVENT_NAMES.contains(name)) return;

        Bundle eventBundle = new Bundle();
        eventBundle.putString("name", name);
        eventBundle.putLong("timestampInMillis", timestamp);
        eventBundle.putBundle("params", params);

        // The listener is read on every event, so a listener replaced in the holder gets the next
        // event; it must be an AnalyticsReceiver or the cast fails.
        Connector.Listener listener = state.listener;
        ((AnalyticsReceiver) listener).onMessage(3, eventBundle);
    }
}
