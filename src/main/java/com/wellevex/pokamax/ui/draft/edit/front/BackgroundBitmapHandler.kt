/*
 * Writes bitmapIsValid of each received bitmap into the frontpage view model's singleLayoutState.
 */
package com.wellevex.pokamax.ui.draft.edit.front

import android.graphics.Bitmap
import app.forms.bitmapIsValid

class BackgroundBitmapHandler(private val frontpage: FragmentEditFrontpage)

    : Function1<Bitmap, Unit> {

    override fun invoke(bitmap: Bitmap) {

        frontpage.viewModel.singleLayoutState.value = bitmap.bitmapIsValid
    }

}
