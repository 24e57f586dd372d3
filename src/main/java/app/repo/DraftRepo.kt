/*
 * Stores postcard drafts locally and sends them to a remote API. Local writes go through Room DAOs
 * and image files on disk: save writes the draft, its front images and its recipient pool in one
 * transaction, and delete removes a draft's image files before its row. On the upload side,
 * createDraft turns a FullDraft into a DTO via toDraftUploadDto, which chooses a paper and renders
 * the card sides per recipient through getRenderedSides. Most public methods catch exceptions and
 * return them as AuthResult.Failure instead of throwing.
 */
package app.repo

import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import androidx.room.withTransaction
import com.wellevex.pokamax.api.dtos.DraftAddressee
import com.wellevex.pokamax.api.dtos.DraftContent
import com.wellevex.pokamax.api.dtos.DraftResponseDto
import com.wellevex.pokamax.api.dtos.DraftUploadDto
import com.wellevex.pokamax.api.dtos.PictureUploadDto
import com.wellevex.pokamax.data.ContactId
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.data.DraftId
import com.wellevex.pokamax.db.AppDatabase
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import com.wellevex.pokamax.ui.draft.edit.components.ImageSelector
import app.dao.DraftCardDao
import app.dao.DraftDao
import app.dao.DraftPoolDao
import app.model.Contact
import app.model.FrontImage
import app.model.RecipientDraft
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import media.BitmapEncoder
import app.forms.ImageStorage
import network.DraftApi
import network.PictureApi
import app.api.unwrapBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import app.order.dao.FullDraftDao
import app.model2.FullDraft
import result.AuthResult

class DraftRepo(
    val context: Context,
    val db: AppDatabase,
    val draftDao: DraftDao,
    val draftImageDao: DraftCardDao,
    val recipientDraftDao: DraftPoolDao,
    val fullDraftDao: FullDraftDao,
    val paperRepo: PaperRepo,
    val fontRepo: FontRepo,
    val contactRepo: ContactRepo,
    val pictureApi: PictureApi,
    val draftApi: DraftApi
) {

    /**
     * Runs on the IO dispatcher under a SupervisorJob, so a failing child coroutine does not
     * cancel its siblings or the scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun createDraft(draft: FullDraft): AuthResult<Throwable, DraftResponseDto> {
        // Exceptions thrown while building the DTO are caught here and wrapped as Failure before
        // unwrapBody receives the result. These include a missing paper or a null pictureId.
        return unwrapBody(
            try {
                AuthResult.Success(draftApi.createDraft(draft.toDraftUploadDto()))
            } catch (ex: Throwable) {
                AuthResult.Failure(ex)
            }
        )
    }

    suspend fun delete(draftId: DraftId) {
        // An unknown id returns silently, with nothing deleted.
        val fullDraft = fullDraftDao.getById(draftId) ?: return

        // The File.delete results are ignored, so a file that is already gone does not stop the
        // cleanup. Uri.toFile only accepts file-scheme URIs and throws for any other scheme.
        fullDraft.images.forEach { enrichedImage ->
            Uri.parse(enrichedImage.croppedPath).toFile().delete()
            Uri.parse(enrichedImage.originalPath).toFile().delete()
        }

        // The rendered front image file is removed before the draft row, while its path is still
        // readable from the loaded record.
        fullDraft.draft.also {
            Uri.parse(it.renderedFrontImagePath).toFile().delete()
            draftDao.delete(it)
        }
    }

    /**
     * Drafts are deleted one at a time. An exception stops the loop, but drafts deleted before it
     * stay deleted and only the Failure is returned.
     */
    suspend fun deleteAllDrafts(): AuthResult<Throwable, Unit> = try {
        val allDrafts = draftDao.getAll()

        allDrafts.forEach { draft ->
            delete(draftId = draft.id)
        }

        AuthResult.Success(Unit)
    } catch (ex: Throwable) {
        AuthResult.Failure(ex)
    }

    suspend fun duplicate(draftId: DraftId): AuthResult<Throwable, Draft> {
        val fullDraft = fullDraftDao.getById(draftId)
            ?: return AuthResult.Failure(RuntimeException("Could not duplicate draft"))

        // Id 0 lets the insert assign a fresh id. Clearing externalId and pictureId keeps the copy
        // from pointing at the source draft's server-side records.
        val draftCopy = fullDraft.draft.copy(id = DraftId(0), externalId = null, pictureId = null)

        return try {
            // Running inside withTransaction rolls back the copy's database writes if any step
            // throws. Files already written on disk are not rolled back.
            val newDraft = db.withTransaction(DuplicateDraftCoroutine(this, draftCopy, fullDraft))

            AuthResult.Success(result = newDraft)
        } catch (ex: Throwable) {
            AuthResult.Failure(ex)
        }
    }

    suspend fun getRenderedSides(
        draft: Draft,
        ctx: Context,
        fontRepo: FontRepo,
        sampleContact: Contact,
        layoutType: LayoutType
    ): Map<String, String> {

        // This map is passed to the encoders and returned as filled by them. Card types other than
        // Normal and GreetingsCard get an empty map.
        val renderedSides = mutableMapOf<String, String>()

        // A Normal card renders only side "2". A GreetingsCard renders side "3" and then side "4",
        // each with the given contact as sample.
        when (draft.cardType) {
            Draft.CardType.Normal -> {
                val front = DraftCardRenderer.renderDraftCard(
                    d = draft,
                    ctx = ctx,
                    fontRepo = fontRepo,
                    side = "2",
                    c = sampleContact
                )
                BitmapEncoder.encode(front, TestImage2Encoder(ctx, renderedSides))
            }

            Draft.CardType.GreetingsCard -> {
                val inner = DraftCardRenderer.renderDraftCard(
                    draft,
                    ctx,
                    fontRepo,
                    side = "3",
                    c = sampleContact
                )
                BitmapEncoder.encode(inner, TestImage3Encoder(ctx, renderedSides))

                val back = DraftCardRenderer.renderDraftCard(
                    draft,
                    ctx,
                    fontRepo,
                    side = "4",
                    c = sampleContact
                )
                BitmapEncoder.encode(back, TestImage4Encoder(ctx, renderedSides))
            }

            else -> {}
        }

        return renderedSides
    }

    suspend fun save(
        draft: Draft,
        images: List<Pair<Int, ImageSelector.SelectedImage>>,
        recipients: List<ContactId>
    ): AuthResult<Throwable, DraftId> {
        return try {
            val newId = db.withTransaction {
                // The upsert's Long id is narrowed to Int. For an existing draft it is the draft's
                // own id; for a new draft with id 0 it is the newly assigned id.
                val newId = DraftId(draftDao.upsertAndGetId(draft = draft).toInt())

                // Each pair holds the image's position first and the selected image second. The
                // original and cropped URIs are stored as strings together with the new draft id.
                draftImageDao.replaceCardsFor(
                    draftId = newId,
                    images = images.map {
                        FrontImage(
                            it.second.original.toString(),
                            it.second.cropped.toString(),
                            it.first,
                            newId
                        )
                    }
                )

                // The recipient pool is replaced with exactly the given contacts, so an empty list
                // leaves the draft with no recipients.
                recipientDraftDao.replacePoolFor(newId, recipients.map {
                    RecipientDraft(it, newId)
                })

                // A new draft's front image was rendered under id 0; copy it to the assigned id.
                if (draft.id.id == 0) {
                    // A missing "0" file makes FileInputStream throw. The transaction then rolls
                    // back and save returns Failure.
                    val dir = ImageStorage.renderedDir(context)
                    val target = File(dir, newId.id.toString())
                    FileInputStream(File(ImageStorage.renderedDir(context), "0")).use { input ->
                        FileOutputStream(target).use { output ->
                            input.copyTo(output)
                        }
                    }

                    // The draft is upserted again so that it points at the copied file. For
                    // example, a new draft assigned id 42 gets renderedDir/42 as
                    // renderedFrontImagePath.
                    draftDao.upsert(
                        draft.copy(id = newId, renderedFrontImagePath = Uri.fromFile(target).toString())
                    )
                }

                newId
            }

            AuthResult.Success(result = newId)
        } catch (ex: Throwable) {
            AuthResult.Failure(ex)
        }
    }

    suspend fun FullDraft.toDraftUploadDto(): DraftUploadDto {
        val draft = this.draft

        // A GreetingsCard uses only paperIdInner. Any other card type uses paperIdBack, falling
        // back to the first paper for its card type. If the result is still null, the conversion
        // throws.
        val paperId = if (draft.cardType == Draft.CardType.GreetingsCard) {
            draft.paperIdInner
        } else {
            draft.paperIdBack ?: paperRepo.getFirstPaper(draft.cardType)?.paperId
        } ?: throw NullPointerException("Could not find any paper")

        // pictureId must already be set, because the !! throws otherwise. A color 0xFF112233
        // becomes "#ff112233". Contacts not found in the DAO are dropped, and getRenderedSides
        // runs once per remaining contact.
        return DraftUploadDto(
            draft = DraftContent(
                picture_id = draft.pictureId!!.toString(),
                font_color = draft.messageTextConfig?.let { "#${Integer.toHexString(it.color)}" }
                    ?: "#ff000000",
                font_id = draft.messageTextConfig?.selectedFontId?.id?.toString() ?: "19",
                paper_id = paperId.id.toString(),
                product_id = draft.cardType.id.toString(),
                addressees = recipients
                    .mapNotNull { contactRepo.contactDao.getById(it.contactId) }
                    .map { contact ->
                        DraftAddressee(
                            id = contact.contactId.id.toString(),
                            ship_at = draft.shippingDate,
                            rendered_sides = getRenderedSides(
                                draft,
                                context,
                                fontRepo,
                                contact,
                                draft.layoutType
                            )
                        )
                    }
            )
        )
    }

    /**
     * The file is sent as a request body with media type image/png, whatever its actual content
     * is.
     */
    suspend fun uploadPicture(file: File): AuthResult<Throwable, PictureUploadDto> = unwrapBody(
        try {
            AuthResult.Success(result = pictureApi.uploadPicture(file.asRequestBody("image/png".toMediaType())))
        } catch (ex: Throwable) {
            AuthResult.Failure(ex)
        }
    )

    companion object {
        // srcUri must use the file scheme for toFile to succeed. File.copyTo does not overwrite,
        // so it throws if targetFileName already exists in outDir. The method returns the copy's
        // file URI as a string.
        fun copyUriToFile(outDir: File, targetFileName: String, srcUri: String): String {
            val srcUri = Uri.parse(srcUri)

            val inStream = srcUri.toFile()
            val outStream = File(outDir, targetFileName)

            inStream.copyTo(outStream)

            return Uri.fromFile(outStream).toString()
        }
    }
}
