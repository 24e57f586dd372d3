/*
 * Copies a draft with its images, recipients and rendered front image under a new id. The draft
 * row is stored first to get that id. Image copies and recipient links then point to it, and a
 * final upsert sets the id and copied rendered path. The stored copy is read back and returned.
 */
package app.repo

import app.forms.ImageStorage
import app.model.FrontImage
import app.model.RecipientDraft
import app.model2.FullDraft
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.data.DraftId
import java.io.File

class DuplicateDraftCoroutine(
    private val repo: DraftRepo,
    private val draft: Draft,
    private val fullDraft: FullDraft,
) : suspend () -> Draft {
    override suspend fun invoke(): Draft {
        // The returned row id becomes the key for every copied child record.
        val newDraftId = DraftId(repo.draftDao.upsertAndGetId(draft))
        val newImages = fullDraft.images.mapIndexed { index, frontImage ->
            // Each copied image gets its own file name
            val timestamp = (System.currentTimeMillis() + index).toString()
            val newOriginalPath = DraftRepo.copyUriToFile(
                ImageStorage.originalDir(repo.context),
                timestamp,
                frontImage.originalPath,
            )
            // Creates the cropped folder if it is missing, so the copy has somewhere to write.
            val croppedDir = File(repo.context.filesDir, "cropped").apply {
                if (!exists()) {
                    mkdir()
                }
            }
            val newCroppedPath = DraftRepo.copyUriToFile(
                croppedDir,
                timestamp,
                frontImage.croppedPath,
            )
            FrontImage(
                newOriginalPath,
                newCroppedPath,
                frontImage.position,
                newDraftId,
            )
        }
        repo.draftImageDao.insertCards(newImages)

        // Links every original recipient contact to the new draft.
        val recipientPool = fullDraft.recipients.map {
            RecipientDraft(
                it.contactId,
                newDraftId,
            )
        }
        repo.recipientDraftDao.insertPool(recipientPool)

        // The rendered copy is named after the new draft id.
        val newRenderedPath = DraftRepo.copyUriToFile(
            ImageStorage.renderedDir(repo.context),
            newDraftId.id.toString(),
            draft.renderedFrontImagePath
        )

        repo.draftDao.upsert(
            draft.copy(
                id = newDraftId,
                renderedFrontImagePath = newRenderedPath
            )
        )

        // Throws if the upserted row cannot be read back.
        return repo.draftDao.getById(newDraftId)!!
    }
}
