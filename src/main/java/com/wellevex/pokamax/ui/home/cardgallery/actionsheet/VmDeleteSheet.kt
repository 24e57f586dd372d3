package com.wellevex.pokamax.ui.home.cardgallery.actionsheet

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repo.DraftRepo

/** The sheet that asks before a draft is deleted; its argument "data" is the draft, as the draft action sheet has it. */
class VmDeleteSheet(
    savedStateHandle: SavedStateHandle,
    private val draftRepo: DraftRepo
) : ViewModel() {

    /**
     * Read once at construction, so a missing "data" argument fails when the view model is built,
     * not when delete is called.
     */
    private val draftData: DraftData = savedStateHandle.get<DraftData>("data")
        ?: throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")

    suspend fun delete() {
        draftRepo.delete(draftData.id)
    }
}
