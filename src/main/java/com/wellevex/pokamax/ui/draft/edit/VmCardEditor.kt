package com.wellevex.pokamax.ui.draft.edit

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.draft.edit.RecipientProvider
import app.repo.DraftRepo
import app.repo.FontRepo
import app.repo.PaperRepo
import com.wellevex.pokamax.data.Draft
import editor.EditorNavigator

/**
 * The card editor's state, shared by its screens (front page, text input, font styling, inner and back page,
 * recipients, shipping date). So far its arguments; the editor's issues add the rest.
 */
@SuppressLint("StaticFieldLeak")
class VmCardEditor(
    val context: Context,
    savedStateHandle: SavedStateHandle,
    val editorNavigator: EditorNavigator?,
    val recipientProvider: RecipientProvider,
    val fontRepo: FontRepo,
    val draftRepo: DraftRepo,
    val paperRepo: PaperRepo
) : ViewModel() {

    /** Navigation argument "cardType" of the front page editor. */
    val cardType: Draft.CardType = savedStateHandle.get<Draft.CardType>("cardType")
        ?: throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value")
}
