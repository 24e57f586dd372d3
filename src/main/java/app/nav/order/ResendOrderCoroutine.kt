/*
 * Reopens a past order for editing by loading the stored order, matching its product id to a card
 * type and downloading its thumbnail as a bitmap on the IO dispatcher. It then writes that bitmap
 * to a PNG in app storage and emits a navigation action to the front-page editor with the file's
 * URI. Any failure during lookup or download shows an error and returns without navigating.
 */
package app.nav.order

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.forms.ImageStorage
import com.bumptech.glide.Glide
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.ui.cardselection.motivesheet.ImageData
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import com.wellevex.pokamax.ui.home.profile.settings.orders.VmOrderDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun VmOrderDetail.resendOrder(context: Context) {
    // The two !! assertions and Glide's blocking get() all throw inside this try, so a missing
    // order, an unknown product id or a failed load each end in the same error message.
    val (bmp, motif) = try {
        val fullOrder = orderRepo.fullOrderDao.getById(orderId)!!
        val motif = Draft.CardType.values().find { it.id == fullOrder.order.productId }!!
        val bmp = withContext(Dispatchers.IO) {
            Glide.with(context)
                .asBitmap()
                .load(fullOrder.order.thumbUrl)
                .submit()
                .get()
        }
        bmp to motif
    } catch (e: Throwable) {
        errorEmitter.show(R.string.order_not_found_error)
        return
    }

    // True only when height exceeds width, so a square image gives false.
    val isLightForeground = bmp!!.height > bmp.width // the picture is portrait (the argument imageIsPortrait)
    // The file name is fixed, so each resend overwrites the previous image.
    val file = File(context.filesDir, "OrderImage.png").also {
        withContext(Dispatchers.IO) {
            ImageStorage.saveBitmap(it, bmp)
        }
    }
    val imageUri = Uri.fromFile(file)

    val layoutType = LayoutType.Single
    val resendAction = ActionFragmentOrderDetailToFragmentEditFrontpage(motif, ImageData(null, imageUri.toString()), isLightForeground, layoutType)
    navEmitter.emit(resendAction)
}
