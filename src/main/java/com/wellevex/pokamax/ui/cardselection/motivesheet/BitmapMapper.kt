/*
 * Function object that reports whether a bitmap passes the shared bitmapIsValid check.
 */
package com.wellevex.pokamax.ui.cardselection.motivesheet

import android.graphics.Bitmap
import app.forms.bitmapIsValid

object BitmapMapper: (Bitmap) -> Boolean{
   override fun invoke(bitmap: Bitmap): Boolean {
      return bitmap.bitmapIsValid
   }
}
