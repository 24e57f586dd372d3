/*
 * Injects dependencies into an order overview fragment; its base calls it on attach.
 */
package app.nav.order;

import com.wellevex.pokamax.ui.home.profile.settings.orders.FragmentOrderOverview;

public interface OrderOverviewInjector {
    void injectOrderOverview(FragmentOrderOverview orderOverview);
}
