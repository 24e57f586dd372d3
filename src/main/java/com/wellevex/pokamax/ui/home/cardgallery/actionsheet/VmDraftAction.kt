/*
 * Holds the draft that a draft-action sheet works on and turns user actions into repository calls
 * and navigation events. The draft is read once, in init, from the saved-state argument "data",
 * and every action uses that copy. Edit emits a navigation action built from the draft's fields.
 * Duplicate returns the repository result after reporting any failure to errorNotifier.
 */
package com.wellevex.pokamax.ui.home.cardgallery.actionsheet

import analytics.AnalyticsService
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import db.ErrorNotifier
import navigation.NavigationEmitter
import app.repo.DraftRepo
import com.wellevex.pokamax.data.Draft
import java.io.Serializable
import javax.inject.Inject
import result.AuthResult

@HiltViewModel
class VmDraftAction @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val draftRepo: DraftRepo,
    val firebaseAnalyticsService: AnalyticsService,
    val emitter: NavigationEmitter
) : ViewModel() {

    val errorNotifier = ErrorNotifier()

    val draftData: DraftData

    init {
        // Construction fails at once when the sheet was opened without a "data" argument, instead
        // of failing later on first use.
        if (!savedStateHandle.contains("data")) {
            throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
        }
        if (!Parcelable::class.java.isAssignableFrom(DraftData::class.java) &&
            !Serializable::class.java.isAssignableFrom(DraftData::class.java)
        ) {
            throw UnsupportedOperationException(
                DraftData::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // A "data" key that is present but holds null also throws, so draftData is never null.
        draftData = savedStateHandle.get<DraftData>("data")
            ?: throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
    }

    fun editLayers(data: DraftData) {
        emitter.emit(ActionFragmentBottomSheetDraftActionToFragmentEditFrontpage(cardType = data.cardType, imageIsPortrait = data.isSinglePortrait, layoutType = data.layoutType, draftId = data.id))
    }

    /** Copies the draft with its pictures and recipients; a failure is reported. */
    suspend fun duplicate(): AuthResult<Throwable, Draft> =
        draftRepo.duplicate(draftData.id).also { if (it is AuthResult.Failure) errorNotifier.report(it.error) }

}
