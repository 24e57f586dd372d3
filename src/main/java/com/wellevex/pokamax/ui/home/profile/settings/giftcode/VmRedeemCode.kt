package com.wellevex.pokamax.ui.home.profile.settings.giftcode

import androidx.lifecycle.ViewModel
import db.ErrorNotifier
import app.events.Emitter
import forms.FormValidation
import app.forms.TextInputValidator
import app.repo.PaymentRepo
import app.repo.ProfileRepo
import result.AuthResult

class VmRedeemCode(
    private val paymentRepo: PaymentRepo,
    private val profileRepo: ProfileRepo
) : ViewModel() {

    val errorNotifier = ErrorNotifier()
    val redeemed = SingleLiveEvent<Unit>()
    val validator = TextInputValidator()

    init {
        FormValidation.register(validator)
    }

    suspend fun redeemCode() = paymentRepo.redeemCode(validator.text!!).also {
        if (it is AuthResult.Success) {
            profileRepo.fetchSelf()
                .also { _ -> redeemed.post(Unit) }
        }

        if (it is AuthResult.Failure) {
            errorNotifier.report(it.error)
        }
    }
}
