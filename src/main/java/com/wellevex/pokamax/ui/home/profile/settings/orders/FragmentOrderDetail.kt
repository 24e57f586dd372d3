/*
 * Shows one order's details: on view creation it asks the view model to fetch the order, then
 * renders each non-null emission of viewModel.order into the thumbnail, card label, order number,
 * recipient list and payment button. The payment button gets a listener holding the web-view
 * callback only when the payment code maps to OUTSTANDING. Resend and back actions go to the view
 * model and activity, and view model errors appear as snackbars.
 */
package com.wellevex.pokamax.ui.home.profile.settings.orders

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import directions.WebViewDirections
import forms.Snackbars
import extensions.collectFlow
import extensions.collectErrors
import app.model.OrderStatus
import navigation.NavigationEmitter
import base.BaseFragment
import app.nav.order.RecipientItem
import app.nav.order.ViewClickListener
import app.nav.order.resendOrder
import contacts.ActionClickListener
import com.xwray.groupie.GroupieAdapter
import com.bumptech.glide.Glide
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.databinding.FragmentOrderDetailsBinding
import com.wellevex.pokamax.ui.web.WebViewArgs
import kotlinx.coroutines.launch

class FragmentOrderDetail : BaseFragment(R.layout.fragment_order_details) {

    private val viewModel: VmOrderDetail by viewModels()

    private val ui by viewBinding(FragmentOrderDetailsBinding::bind)

    /**
     * Must be assigned before a payment click reaches onShowPaymentPage, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var emitter: NavigationEmitter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local binding shadows the delegated ui property, so all code below uses it.
        val ui = FragmentOrderDetailsBinding.bind(view)

        // Tied to the view lifecycle, so the fetch is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.fetchOrderDetails()
        }

        ui.toolbar.setOnBackListener { activity?.onBackPressed() }

        ui.resendButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { viewModel.resendOrder(requireContext()) }
        }

        val onShowPaymentPage = { url: String ->
            emitter.emit(
                WebViewDirections(
                    WebViewArgs.SimpleArgs(
                        title = getString(R.string.order_card),
                        url = url
                    )
                )
            )
        }

        val adapter = GroupieAdapter()
        // With no item animator, each adapter.update shows changes without animation.
        ui.recycler.itemAnimator = null
        ui.recycler.adapter = adapter

        collectFlow(viewModel.order) { fullOrder ->
            if (fullOrder == null) return@collectFlow

            val order = fullOrder.order
            Glide.with(this).load(order.thumbUrl).into(ui.image)
            // Only a product id equal to the Normal card id gives the postcard label; any other id
            // gives the greeting card label, with cardCount as the format argument.
            ui.type.text = ui.root.context.getString(
                if (order.productId == Draft.CardType.Normal.id) R.string.postcard
                else R.string.greeting_card,
                order.cardCount
            )
            ui.orderNumber.text = order.orderId.id.toString()

            adapter.update(fullOrder.recipients.map {
                RecipientItem(it)
            })

            ui.paymentAction.apply {
                // A payment code matching no OrderStatus gives null, so the button gets
                // ViewClickListener(0) and empty text.
                val orderStatus = OrderStatus.values().find { it.code == order.payment }

                setOnClickListener(
                    if (orderStatus == OrderStatus.OUTSTANDING) {
                        ActionClickListener(fullOrder, 1, onShowPaymentPage)
                    } else {
                        ViewClickListener(0)
                    }
                )

                text = when (orderStatus) {
                    OrderStatus.PAID -> getString(R.string.order_paid)
                    OrderStatus.OUTSTANDING -> getString(R.string.order_outstanding)
                    OrderStatus.CANCELLED -> getString(R.string.order_cancelled)
                    OrderStatus.REVERSED -> getString(R.string.order_reversed)
                    OrderStatus.PENDING -> getString(R.string.order_pending)
                    null -> ""
                }
            }
        }

        collectErrors(viewModel.errorEmitter) {
            Snackbars.show(ui.root, it)
        }
    }

}
