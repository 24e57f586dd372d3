/*
 * Stateless singleton factory: each create call passes the component container straight to the
 * analytics connector registrar's lambda and returns whatever component that builds.
 */
package app.analytics.bridge;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;

public final class AnalyticsComponentFactory implements ComponentFactory {

    public static final AnalyticsComponentFactory INSTANCE =
            new AnalyticsComponentFactory();

    @Override
    public final Object create(ComponentContainer c) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(c);
    }
}
