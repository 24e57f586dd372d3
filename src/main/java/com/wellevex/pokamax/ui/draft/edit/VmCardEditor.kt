package com.wellevex.pokamax.ui.draft.edit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.cards.CardItem
import app.draft.edit.LayoutProvider
import app.draft.edit.RecipientProvider
import app.draft.edit.TextEditor
import app.forms.ImageStorage
import app.model.MessageTextConfig
import app.model.copy
import app.model.ScalableTextConfig
import app.repo.DraftRepo
import app.repo.FontRepo
import app.repo.PaperRepo
import com.wellevex.pokamax.data.ContactId
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.data.DraftId
import com.wellevex.pokamax.ui.cardselection.motivesheet.ImageData
import com.wellevex.pokamax.ui.draft.edit.components.FontSize
import com.wellevex.pokamax.ui.draft.edit.components.ImageCollection
import com.wellevex.pokamax.ui.draft.edit.components.ImageSelector
import com.wellevex.pokamax.ui.draft.edit.front.MODE
import com.wellevex.pokamax.ui.views.CardImageView
import db.ErrorNotifier
import editor.EditorNavigator
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layout.CardTypeState
import result.AuthResult

/**
 * The card editor's state, shared by its screens (front page, text input, font styling, inner and back page,
 * recipients, shipping date), scoped to the front page's back stack entry. It holds the card's layout and
 * pictures, its texts (the [textEditor]), its background colour and orientation, and saves it as a draft.
 */
@SuppressLint("StaticFieldLeak")
class VmCardEditor(
    val context: Context,
    savedStateHandle: SavedStateHandle,
    @JvmField val editorNavigator: EditorNavigator,
    val recipientProvider: RecipientProvider,
    val fontRepo: FontRepo,
    val draftRepo: DraftRepo,
    val paperRepo: PaperRepo
) : ViewModel() {

    /** Navigation argument "cardType" of the front page editor. */
    @JvmField val cardType: Draft.CardType = savedStateHandle.get<Draft.CardType>("cardType")
        ?: throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value")
    val layoutType: LayoutType = savedStateHandle.get<LayoutType>("layoutType") ?: LayoutType.Single
    val draftId: DraftId? = savedStateHandle.get<DraftId>("draftId")

    /** The card type and, for a motive of a template gallery, its picture. */
    val cardState = CardTypeState(cardType, savedStateHandle.get<ImageData>("galleryData"))

    val layoutProvider = LayoutProvider(layoutType)
    val imageCollection = ImageCollection()
    @JvmField val textEditor = TextEditor(MutableStateFlow(null), MutableStateFlow(null), fontRepo, context)
    @JvmField val previewFlow: TextEditor = textEditor
    val scaleState: MutableStateFlow<ScalableTextConfig?> get() = textEditor.scaleText
    val scaleTextFlow: Flow<ScalableTextConfig?> get() = textEditor.scaleText

    /** Whether the single picture is shown upright (portrait); the single layout toggles it. */
    val layoutTypeState = MutableStateFlow(savedStateHandle.get<Boolean>("imageIsPortrait") ?: false)
    val singleLayoutState: MutableStateFlow<Boolean> get() = layoutTypeState

    /** The front's background colour and the colours offered for it. */
    @JvmField val pageIndexState = MutableStateFlow(Color.WHITE)
    @JvmField val colorPalette = arrayListOf(Color.WHITE, Color.BLACK, Color.parseColor("#EB5794"), Color.parseColor("#F5C068"), Color.parseColor("#604F70"), Color.parseColor("#031081"))
    val colorPickerShown = MutableStateFlow(false)

    /** Whether the free text can be moved, scaled and rotated. */
    @JvmField val savingState = MutableStateFlow(false)
    val errorReporter = ErrorNotifier()

    private val actions = Channel<NextAction>(Channel.UNLIMITED)
    val actionFlow: Flow<NextAction> = actions.receiveAsFlow()

    private var savedId: DraftId? = draftId
    private var loaded: Draft? = null
    private var recipients: List<ContactId> = emptyList()

    private val cards = layoutProvider.loader.shareIn(viewModelScope, SharingStarted.WhileSubscribed(0, 0), 1)

    /** Each slot of the layout with its picture, if it has one. */
    val layoutFlow: Flow<List<Pair<CardImageView, ImageSelector.SelectedImage?>>?> =
        combine(cards, imageCollection.imagesState) { views, images -> views?.mapIndexed { i, view -> view to images[i] } }

    /** The slots with their cropped pictures decoded, for the front page to show. */
    val imageSyncFlow: Flow<List<CardItem>> = layoutFlow.map { slots ->
        coroutineScope { slots.orEmpty().mapIndexed { i, (view, _) -> CardItem(view, ImageSyncCollector(this@VmCardEditor, i)(this) as Bitmap?) } }
    }

    init {
        // a motive of a template gallery (or a card sent again) is the single layout's picture
        cardState.card?.let { Uri.parse(it.localUriString) }?.let { imageCollection.put(0, ImageSelector.SelectedImage(it, it)) }
        if (draftId != null) viewModelScope.launch { load(draftId) }
    }

    private suspend fun load(id: DraftId) {
        val full = draftRepo.fullDraftDao.getById(id) ?: return
        loaded = full.draft
        recipients = full.recipients.map { it.contactId }
        full.images.forEach { imageCollection.put(it.position, ImageSelector.SelectedImage(Uri.parse(it.originalPath), Uri.parse(it.croppedPath))) }
        textEditor.scaleText.value = full.draft.scalableTextConfig
        textEditor.messageTextConfig.value = full.draft.messageTextConfig
        pageIndexState.value = full.draft.frontBackgroundColor
        layoutTypeState.value = full.draft.isSingleImagePortrait
    }

    fun isSingleLayout() = layoutType == LayoutType.Single

    fun nextAction(action: NextAction) {
        actions.trySend(action)
    }

    fun deletePicture(position: Int) = nextAction(NextAction.DeleteImage(position))

    fun setTextSize(size: FontSize) = textEditor.messageTextConfigState.update { it.copy(fontSize = size) }

    /** Takes the text typed in [mode] (an empty one removes it) and goes back from the text input. */
    fun applyText(state: Any, mode: MODE, navController: NavController) {
        textEditor.applyMode(mode)
        savingState.value = mode == MODE.SCALE_TEXT && textEditor.scaleText.value != null
        navController.popBackStack()
    }

    /** Renders the front, as laid out, into the draft's rendered image and stores the draft with its pictures. */
    suspend fun save(): AuthResult<Throwable, DraftId> {
        val rendered = File(ImageStorage.renderedDir(context), (savedId?.id ?: 0).toString())
        layoutProvider.cardContainer?.let { view ->
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            withContext(Dispatchers.IO) { ImageStorage.saveBitmap(rendered, bitmap) }
        }
        val draft = Draft(
            savedId ?: DraftId(0), loaded?.externalId, loaded?.pictureId, textEditor.messageTextConfig.value,
            textEditor.scaleText.value, cardType, layoutType, loaded?.paperIdInner, loaded?.paperIdBack,
            pageIndexState.value, layoutTypeState.value, loaded?.shippingDate ?: LocalDate.now(), Uri.fromFile(rendered).toString()
        )
        return draftRepo.save(draft, imageCollection.images.toList(), recipients).also {
            if (it is AuthResult.Success) savedId = it.value
        }
    }
}
