/*
 * Wraps the view model's redeemCode call in a suspend block that launch accepts directly.
 */
package com.wellevex.pokamax.ui.home.profile.settings.giftcode

import kotlinx.coroutines.CoroutineScope

class RedeemCodeCoroutine(val fragment: FragmentRedeemCode) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.redeemCode()
    }
}
