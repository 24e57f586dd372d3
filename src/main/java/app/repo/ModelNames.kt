package app.repo

import android.content.Context
import app.model.Font
import app.model.FrontImage
import app.model.RecipientDraft
import com.wellevex.pokamax.api.dtos.DraftAddressee
import com.wellevex.pokamax.api.dtos.DraftContent
import com.wellevex.pokamax.api.dtos.FontDto
import com.wellevex.pokamax.api.dtos.OrderDetailsDto
import com.wellevex.pokamax.api.dtos.RecipientDto
import com.wellevex.pokamax.data.ContactId
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.data.DraftId
import com.wellevex.pokamax.data.FontId
import com.wellevex.pokamax.data.GalleryImageId
import java.io.File
import java.time.Instant
import java.time.LocalDate

/*
 * The names the repositories use for the Java entities and the snake_case DTOs, and their small file helpers.
 */

val Draft.draftId: DraftId get() = id

fun Font(
    fontId: FontId, name: String, sizeCorrectionFactor: Double, thumbUrl: String, downloadUrl: String, format: String,
    mimeType: String, createdAt: Instant, updatedAt: Instant, localFilePath: String?, isFrontCardOnly: Boolean,
    isImmutableFrontcardOnly: Boolean
) = app.model.Font(
    fontId, name, sizeCorrectionFactor, thumbUrl, downloadUrl, format, mimeType, createdAt, updatedAt, localFilePath,
    isFrontCardOnly, isImmutableFrontcardOnly
)

fun Font.copy(localFilePath: String?): Font = Font.copy(this, localFilePath)

val Font.isImmutableFrontcardOnly: Boolean get() = isFrontCardOnly

fun FrontImage(originalPath: String, croppedPath: String, position: Int, draftId: DraftId) =
    app.model.FrontImage(originalPath, croppedPath, position, draftId)

fun RecipientDraft(contactId: ContactId, draftId: DraftId) = app.model.RecipientDraft(contactId, draftId)

fun DraftContent(
    imagesId: String, textColorHex: String, fontId: String, paperId: String, cardFormatId: String,
    addressees: List<DraftAddressee>
) = com.wellevex.pokamax.api.dtos.DraftContent(imagesId, textColorHex, fontId, paperId, cardFormatId, addressees)

fun DraftAddressee(addresseeId: String, shippingDate: LocalDate, sideImages: Map<String, String>) =
    com.wellevex.pokamax.api.dtos.DraftAddressee(addresseeId, shippingDate, sideImages)

val FontDto.sizeCorrectionFactor get() = size_correction_factor
val FontDto.thumbUrl get() = thumb_url
val FontDto.downloadUrl get() = download_url
val FontDto.mimeType get() = mime_type
val FontDto.createdAt get() = created_at
val FontDto.updatedAt get() = updated_at

val OrderDetailsDto.paymentUrl get() = payment_url
val RecipientDto.addresseeId get() = addressee_id
val RecipientDto.recipientName get() = recipient_name

/** Downloaded and bundled font files. */
fun getFontsDirectory(context: Context): File = File(context.filesDir, "fonts").apply { mkdirs() }

fun String.nameWithoutExtension(): String = substringBeforeLast('.')

fun String.extension(): String = substringAfterLast('.', "")

/** Deletes the stored files of these gallery images (see GalleryRepo.downloadAndSaveImage). */
fun Context.deleteImageFiles(imageIds: List<GalleryImageId>) {
    imageIds.forEach { File(filesDir, "galleryImage${it.id}.png").delete() }
}
