/*
 * Measurement event listener that reads both its name filter and its target listener from a shared
 * AnalyticsState on each event, so either can be changed between events.
 */
package app.analytics.bridge;

import android.os.Bundle;

import collect.ReadOnlySet;

import connector.Connector;

import eventnames.EventNameTable;

import lookup.NameMapper;

import measurement.MeasurementSdk;

import receiver.AnalyticsReceiver;

/**
 * Forwards events whose names are in {@link AnalyticsState#eventNames} to the
 * state's listener, under their mapped name when one exists.
 */
public final class ScreenEventForwarder implements MeasurementSdk.EventListener {

    public final AnalyticsState state;

    public ScreenEventForwarder(AnalyticsState state) {
        this.state = state;
    }

    @Override
    public final void onEvent(long timestamp, Bundle params, String origin, String name) {
        // eventNames must be set before the first event arrives; names not in the set are ignored.
        if (!state.eventNames.contains(name)) return;

        Bundle eventBundle = new Bundle();
        ReadOnlySet<String> excludedEvents = EventFilters.EXCLUDED_EVENT_NAMES;
        // Looks the name up in the source table and takes the matching target name; a null result
        // means there is no mapping, so an unlisted name passes through unchanged.
        String sanitizedName = NameMapper.map(name, EventNameTable.SOURCE_NAMES, EventNameTable.TARGET_NAMES);
        if (sanitizedName == null) sanitizedName = name;

        // Only the name is sent, under the key events, as message type 2; the timestamp and params
        // are not forwarded.
        eventBundle.putString("events", sanitizedName);
        Connector.Listener listener = state.listener;
        ((AnalyticsReceiver) listener).onMessage(2, eventBundle);
    }
}
