/*
 * Shows the redeem-code screen and wires it to VmRedeemCode. The view model's validator is
 * attached to the code input, and its validity drives whether the action button is enabled.
 * Reported errors and successful redemptions each show a snackbar. Tapping the button runs the
 * view model's redeemCode in the view lifecycle scope.
 */
package com.wellevex.pokamax.ui.home.profile.settings.giftcode

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import base.BaseFragment
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentRedeemCodeBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import forms.Snackbars
import extensions.collectFlow
import extensions.collectErrors
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class FragmentRedeemCode : BaseFragment(R.layout.fragment_redeem_code) {

    internal val viewModel: VmRedeemCode by viewModels()
    private val ui by viewBinding(FragmentRedeemCodeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            collectErrors(errorNotifier) { message: String -> Snackbars.show(ui.root, message) }
            // The emitted value is ignored; success always shows the same fixed string resource.
            collectFlow(redeemed.flow) { Snackbars.make(ui.root, getString(R.string.redeem_code_success_message_fallback)).show() }
            // The button is enabled only while the validator reports valid, so redeemCode normally
            // runs only on text that passes the required rule.
            collectFlow(validator.valid) { valid: Boolean ->
                ui.actionButton.isEnabled = valid
            }
            validator.attachTo(this@FragmentRedeemCode, ui.codeInput.inputLayout, true)
        }

        ui.toolbar.setOnBackListener { activity?.onBackPressed(); Unit }

        // The listener launches RedeemCodeCoroutine for this fragment
        ui.actionButton.setOnClickListener { viewLifecycleOwner.lifecycleScope.launch(block = RedeemCodeCoroutine(this)) }
    }

}
