package com.wellevex.pokamax.ui.draft.edit.front

import androidx.activity.OnBackPressedCallback

/**
 * Stateless, so this single instance is shared by every caller.
 */
object EmptyBackCallback : Function1<OnBackPressedCallback, Unit> {

    // Back presses are consumed without any action.
    override fun invoke(callback: OnBackPressedCallback) {}
}
