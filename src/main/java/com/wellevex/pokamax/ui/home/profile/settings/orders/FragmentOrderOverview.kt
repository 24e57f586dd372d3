package com.wellevex.pokamax.ui.home.profile.settings.orders

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.wellevex.pokamax.R
import databinding.FragmentOrderOverviewBinding
import decoration.MarginItemDecoration
import forms.Snackbars
import extensions.collectFlow
import extensions.collectErrors
import javax.inject.Inject
import navigation.NavigationEmitter
import app.nav.order.ActionOrderOverviewToOrderDetail
import app.nav.order.OrderOverviewFragmentBase
import app.nav.order.OrdersAdapter
import by.kirich1409.viewbindingdelegate.viewBinding

class FragmentOrderOverview : OrderOverviewFragmentBase(R.layout.fragment_order_overview) {

    @Inject lateinit var emitter: NavigationEmitter

    private val viewModel by viewModels<VmOrderOverview>()
    private val ui by viewBinding(FragmentOrderOverviewBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = OrdersAdapter { item ->
            emitter.navigate(ActionOrderOverviewToOrderDetail(item.orderId))
        }

        ui.root.setOnRefreshListener {
            adapter.refresh()
        }

        ui.toolbar.onBackListener = { activity?.onBackPressed() }

        with(ui.recycler) {
            itemAnimator = null
            addItemDecoration(MarginItemDecoration(R.dimen.activity_margin))
            this.adapter = adapter
        }

        collectWhenStarted(viewModel.state) { adapter.submitData(it) }

        observeEvent(viewModel.eventEmitter) {
            Snackbars.show(ui.root, it)
        }
    }

}
