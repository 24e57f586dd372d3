package com.wellevex.pokamax.ui.draft.edit.front

import android.graphics.Bitmap
import app.forms.hasContent

class BackgroundBitmapHandler(private val frontpage: FragmentEditFrontpage)

    : Function1<Bitmap, Unit> {

    override fun invoke(bitmap: Bitmap) {

        frontpage.viewModel.singleLayoutState.value = bitmap.hasContent()
    }

}
