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
import app.draft.edit.PaperProvider
import app.draft.edit.TempMessageTextConfig
import app.draft.edit.RecipientProvider
import app.draft.edit.TextEditor
import app.forms.ImageStorage
import app.model.MessageTextConfig
import app.model.ResolvedTextConfig.ResolvedTextMessage
import app.model.copy
import app.model.ScalableTextConfig
import app.repo.DraftRepo
import app.repo.FontRepo
import app.repo.PaperRepo
import androidx.navigation.ActionOnlyNavDirections
import carddraft.ShippingDateHolder
import com.wellevex.pokamax.data.ContactId
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.data.DraftId
import com.wellevex.pokamax.ui.cardselection.motivesheet.ImageData
import com.wellevex.pokamax.ui.draft.edit.components.FontSize
import com.wellevex.pokamax.ui.draft.edit.components.ImageCollection
import com.wellevex.pokamax.ui.draft.edit.components.ImageSelector
import com.wellevex.pokamax.ui.draft.edit.components.PreviewProvider
import com.wellevex.pokamax.ui.web.WebViewArgs
import directions.WebViewDirections
import com.wellevex.pokamax.ui.draft.edit.front.MODE
import com.wellevex.pokamax.ui.views.CardImageView
import db.ErrorNotifier
import editor.EditorNavigator
import front.ActionToFontStyling
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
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
    /**
     * Without the argument, the card uses the single layout.
     */
    val layoutType: LayoutType = savedStateHandle.get<LayoutType>("layoutType") ?: LayoutType.Single
    /**
     * Null for a new card. Then no draft is loaded, and the first save creates one.
     */
    val draftId: DraftId? = savedStateHandle.get<DraftId>("draftId")

    /** The card type and, for a motive of a template gallery, its picture. */
    val cardState = CardTypeState(cardType, savedStateHandle.get<ImageData>("galleryData"))

    val layoutProvider = LayoutProvider(layoutType)
    val imageCollection = ImageCollection()
    @JvmField val textEditor = TextEditor(MutableStateFlow(null), MutableStateFlow(null), fontRepo, context)
    /**
     * The same object as textEditor, under a second name.
     */
    @JvmField val previewFlow: TextEditor = textEditor
    /**
     * Both properties expose the same scaleText flow, one writable and one read-only.
     */
    val scaleState: MutableStateFlow<ScalableTextConfig?> get() = textEditor.scaleText
    val scaleTextFlow: Flow<ScalableTextConfig?> get() = textEditor.scaleText

    /** Whether the single picture is shown upright (portrait); the single layout toggles it. */
    val layoutTypeState = MutableStateFlow(savedStateHandle.get<Boolean>("imageIsPortrait") ?: false)
    val singleLayoutState: MutableStateFlow<Boolean> get() = layoutTypeState

    /** The front's background colour and the colours offered for it. */
    @JvmField val pageIndexState = MutableStateFlow(Color.WHITE)
    /**
     * The first entry, white, is also the initial background in pageIndexState.
     */
    @JvmField val colorPalette = arrayListOf(Color.WHITE, Color.BLACK, Color.parseColor("#EB5794"), Color.parseColor("#F5C068"), Color.parseColor("#604F70"), Color.parseColor("#031081"))
    val colorPickerShown = MutableStateFlow(false)

    /** Whether the free text can be moved, scaled and rotated. */
    @JvmField val savingState = MutableStateFlow(false)
    val errorReporter = ErrorNotifier()

    /**
     * An unlimited buffer means trySend never fails for lack of room. receiveAsFlow hands each
     * action to only one collector, and actions sent before anyone collects wait in the channel.
     */
    private val actions = Channel<NextAction>(Channel.UNLIMITED)
    val actionFlow: Flow<NextAction> = actions.receiveAsFlow()

    /**
     * Starts as the edited draft's id. After the first successful save it holds the new id, so
     * later saves update that draft instead of adding another.
     */
    private var savedId: DraftId? = draftId
    private var loaded: Draft? = null

    /** The paper of the card's back (its type's) and of a greeting card's inside. */
    val normalPaperProvider = PaperProvider(paperRepo, cardType)
    val greetingsPaperProvider = PaperProvider(paperRepo, Draft.CardType.GreetingsCard)

    /** When the card is shipped (FragmentShippingDate). */
    val dateHolder = ShippingDateHolder()

    /** The message as applied, with its font, for the inner or back page. */
    private val resolvedMessage: Flow<ResolvedTextMessage?> = textEditor.messageTextConfig.mapLatest { config ->
        config?.let { TempMessageTextConfig(textEditor).resolve(it) as ResolvedTextMessage }
    }

    /** The back page's message and whether it can be edited (once the back has its paper). */
    val resolvedTextConfig: Flow<Pair<ResolvedTextMessage?, Boolean>> =
        combine(resolvedMessage, normalPaperProvider.papers, BackCardStateCombiner())

    /** The inner page's message and whether it can be edited (once the inside has its paper). */
    val resolvedScaleText: Flow<Pair<ResolvedTextMessage?, Boolean>> =
        combine(resolvedMessage, greetingsPaperProvider.papers, InnerCardStateCombiner())

    /**
     * The loader runs only while layoutFlow is collected. With zero timeouts it stops at once when
     * the last collector leaves and drops the replayed value, so a new collector waits for a fresh
     * load.
     */
    private val cards = layoutProvider.loader.shareIn(viewModelScope, SharingStarted.WhileSubscribed(0, 0), 1)

    /** Each slot of the layout with its picture, if it has one. */
    val layoutFlow: Flow<List<Pair<CardImageView, ImageSelector.SelectedImage?>>?> =
        combine(cards, imageCollection.imagesState) { views, images -> views?.mapIndexed { i, view -> view to images[i] } }

    /** The slots with their cropped pictures decoded, for the front page to show. */
    val imageSyncFlow: Flow<List<CardItem>> = layoutFlow.map { slots ->
        coroutineScope { slots.orEmpty().mapIndexed { i, (view, _) -> CardItem(view, ImageSyncCollector(this@VmCardEditor, i)(this) as Bitmap?) } }
    }

    /**
     * The draft loads asynchronously after this block. Its pictures then replace the one put here
     * at the same positions.
     */
    init {
        // a motive of a template gallery (or a card sent again) is the single layout's picture
        cardState.card?.let { Uri.parse(it.localUriString) }?.let { imageCollection.put(0, ImageSelector.SelectedImage(it, it)) }
        // Launched, not awaited: until load finishes, the flows hold the defaults.
        if (draftId != null) viewModelScope.launch { load(draftId) }
    }

    private suspend fun load(id: DraftId) {
        // If the draft is not found, the editor keeps its defaults and loaded stays null.
        val full = draftRepo.fullDraftDao.getById(id) ?: return
        loaded = full.draft
        recipientProvider.selectedState.value = full.recipients.map { it.contactId }
        // A null paper id leaves the provider's current paper in place.
        full.draft.paperIdBack?.let { normalPaperProvider.paperFlow.value = it }
        full.draft.paperIdInner?.let { greetingsPaperProvider.paperFlow.value = it }
        dateHolder.restore(full.draft.shippingDate)
        full.images.forEach { imageCollection.put(it.position, ImageSelector.SelectedImage(Uri.parse(it.originalPath), Uri.parse(it.croppedPath))) }
        textEditor.scaleText.value = full.draft.scalableTextConfig
        textEditor.messageTextConfig.value = full.draft.messageTextConfig
        pageIndexState.value = full.draft.frontBackgroundColor
        layoutTypeState.value = full.draft.isSingleImagePortrait
    }

    /** Renders the card's sides: the preview and the front as printed (its upload picture). */
    val previewProvider by lazy {
        PreviewProvider(
            context, cardType, layoutType, imageCollection, pageIndexState, textEditor.scaleText, textEditor.messageTextConfig,
            normalPaperProvider, greetingsPaperProvider, paperRepo, recipientProvider, fontRepo, layoutTypeState
        )
    }

    /**
     * Orders the card: saves the draft, uploads its front as printed and then the draft with its recipients, and opens
     * the order's payment page in the web view (which deletes the draft once it is paid).
     */
    suspend fun order(): AuthResult<Throwable, DraftId> = save().flatMap { id ->
        draftRepo.uploadPicture(previewProvider.renderForUpload()).flatMap { picture ->
            draftRepo.draftDao.upsert(draftRepo.fullDraftDao.getById(id)!!.draft.copy(pictureId = picture.id))
            draftRepo.createDraft(draftRepo.fullDraftDao.getById(id)!!)
        }.map { response ->
            editorNavigator.navigator.emit(WebViewDirections(WebViewArgs.DraftPaymentArgs("${response.payment_url}?lang=${context.getString(R.string.language_code)}", id)))
            // On success the result is the draft's id. Any failure from save, upload or
            // createDraft is returned without navigating.
            id
        }
    }

    fun isSingleLayout() = layoutType == LayoutType.Single

    fun nextAction(action: NextAction) {
        // The result is not checked. With an unlimited channel, trySend fails only once the
        // channel is closed.
        actions.trySend(action)
    }

    /**
     * The slot is not cleared here; deletion is queued as a NextAction for the collector of
     * actionFlow.
     */
    fun deletePicture(position: Int) = nextAction(NextAction.DeleteImage(position))

    /** The inner or back page goes on to the recipients. */
    fun onContinueClicked() = editorNavigator.navigator.emit(ActionOnlyNavDirections(R.id.action_to_fragmentRecipientSelection))

    /** The message is edited in the text input: a postcard's on its back, a greeting card's inside. */
    fun onTextClicked() = editorNavigator.navigator.emit(ActionToFontStyling(if (cardType == Draft.CardType.Normal) MODE.BACK else MODE.INNER))

    /**
     * Only the message has a font size; the free text is scaled instead.
     */
    fun setTextSize(size: FontSize) = textEditor.messageTextConfigState.update { it.copy(fontSize = size) }

    /** Takes the text typed in [mode] (an empty one removes it) and goes back from the text input; the free text comes back not movable, a tap on it makes it so. */
    fun applyText(state: Any, mode: MODE, navController: NavController) {
        // Order: apply the text, make the free text not movable, then leave the text input.
        textEditor.applyMode(mode)
        savingState.value = false
        navController.popBackStack()
    }

    /** Renders the front, as laid out with its free text, into the draft's rendered image and stores the draft with its pictures. */
    suspend fun save(): AuthResult<Throwable, DraftId> {
        // The file is named after the draft id, or 0 while the draft has none. The front is
        // rendered only if the card container is attached to a View parent.
        val rendered = File(ImageStorage.renderedDir(context), (savedId?.id ?: 0).toString())
        (layoutProvider.cardContainer?.parent as? android.view.View)?.let { view ->
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The file is written off the main thread. Drawing the view stays on the caller's
            // thread.
            withContext(Dispatchers.IO) { ImageStorage.saveBitmap(rendered, bitmap) }
        }
        // Id 0 for a draft not yet stored. The external and picture ids are carried over from the
        // loaded draft, so saving again keeps them.
        val draft = Draft(
            savedId ?: DraftId(0), loaded?.externalId, loaded?.pictureId, textEditor.messageTextConfig.value,
            textEditor.scaleText.value, cardType, layoutType, greetingsPaperProvider.paperFlow.value, normalPaperProvider.paperFlow.value,
            pageIndexState.value, layoutTypeState.value, dateHolder.value, Uri.fromFile(rendered).toString()
        )
        // savedId changes only on success. After a failure the next save retries with the previous
        // id.
        return draftRepo.save(draft, imageCollection.images.toList(), recipientProvider.selectedState.value).also {
            if (it is AuthResult.Success) savedId = it.value
        }
    }
}
