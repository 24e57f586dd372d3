/*
 * Injects dependencies into an order detail fragment; its base calls it on attach.
 */
package app.nav.order;

import com.wellevex.pokamax.ui.home.profile.settings.orders.FragmentOrderDetail;

public interface OrderDetailInjector {
    void injectOrderDetail(FragmentOrderDetail orderDetail);
}
