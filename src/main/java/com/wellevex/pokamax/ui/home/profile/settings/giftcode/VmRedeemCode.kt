/*
 * Holds the redeem screen's state: a validator with the required rule, a success emitter and an
 * error notifier. redeemCode sends the validator's text to the payment repository, then acts on
 * the result.
 */
package com.wellevex.pokamax.ui.home.profile.settings.giftcode

import androidx.lifecycle.ViewModel
import db.ErrorNotifier
import app.events.Emitter
import app.forms.required
import app.forms.TextInputValidator
import app.repo.PaymentRepo
import app.repo.ProfileRepo
import result.AuthResult

class VmRedeemCode(
    private val paymentRepo: PaymentRepo,
    private val profileRepo: ProfileRepo
) : ViewModel() {

    val errorNotifier = ErrorNotifier()
    val redeemed = Emitter<Unit>()
    val validator = TextInputValidator()

    init {
        validator.required()
    }

    /**
     * The repository result is returned unchanged; also only adds side effects.
     */
    suspend fun redeemCode() = paymentRepo.redeemCode(validator.getText()!!).also {
        if (it is AuthResult.Success) {
            // redeemed is emitted only after fetchSelf returns.
            profileRepo.fetchSelf()
                .also { _ -> redeemed.emit(Unit) }
        }

        if (it is AuthResult.Failure) {
            errorNotifier.report(it.error)
        }
    }
}
