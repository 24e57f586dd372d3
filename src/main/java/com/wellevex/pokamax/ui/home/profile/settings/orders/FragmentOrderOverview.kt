/*
 * Shows a paged list of orders in a swipe-to-refresh recycler. Paging data from VmOrderOverview
 * goes into OrdersAdapter, and the adapter's load state drives the refresh spinner. Pulling down
 * reloads the list, tapping an item navigates to the detail screen with that item's orderId, and
 * errors from the view model appear as snackbars.
 */
package com.wellevex.pokamax.ui.home.profile.settings.orders

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import com.wellevex.pokamax.R
import app.binding.SwipeRefreshBinding
import decorations.SpacingItemDecoration
import forms.Snackbars
import extensions.collectFlow
import extensions.collectErrors
import javax.inject.Inject
import navigation.NavigationEmitter
import app.nav.order.ActionFragmentOrderOverviewToFragmentOrderDetail
import base.BaseFragment
import app.nav.order.OrdersAdapter
import by.kirich1409.viewbindingdelegate.viewBinding

class FragmentOrderOverview : BaseFragment(R.layout.fragment_order_overview) {

    @Inject lateinit var emitter: NavigationEmitter

    private val viewModel by viewModels<VmOrderOverview>()
    private val ui by viewBinding(SwipeRefreshBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = SwipeRefreshBinding.bind(view)

        val adapter = OrdersAdapter { item ->
            emitter.emit(ActionFragmentOrderOverviewToFragmentOrderDetail(item.orderId))
        }

        ui.root.setOnRefreshListener {
            // Only restarts the load; the spinner is switched off by the load-state collector
            // below, not here.
            adapter.refresh()
        }

        ui.toolbar.setOnBackListener { activity?.onBackPressed() }

        with(ui.recycler) {
            itemAnimator = null
            addItemDecoration(SpacingItemDecoration(R.dimen.activity_margin))
            this.adapter = adapter
        }

        collectFlow(viewModel.state) { adapter.submitData(it) }
        // The spinner follows the refresh state, so it also shows on the first load and hides once
        // loading ends, whether it succeeded or failed.
        collectFlow(adapter.loadStateFlow) { ui.root.isRefreshing = it.refresh is LoadState.Loading }

        collectErrors(viewModel.eventEmitter) {
            Snackbars.show(ui.root, it)
        }
    }

}
