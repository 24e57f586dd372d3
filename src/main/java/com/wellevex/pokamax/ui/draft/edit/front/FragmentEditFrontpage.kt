/*
 * Runs the front-page step of the card editor: it shapes the card container, loads pictures into
 * its card views, routes picture and text actions and drives the background colour picker, all
 * from flows on the shared VmCardEditor. Each collector in onViewCreated reacts to one flow, and
 * some flows feed several collectors, such as pageIndexState, which sets the container background
 * and reloads the colour list. Pictures come back from ActivityImagePicker through one result
 * launcher that writes into viewModel.imageCollection. The free text is a TextView added to the
 * container at runtime; savingState decides whether touches on the overlay move and scale it.
 */
package com.wellevex.pokamax.ui.draft.edit.front

import com.xwray.groupie.GroupieAdapter
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipDescription
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import cardviews.childCards
import com.bumptech.glide.Glide
import com.wellevex.pokamax.R
import forms.Snackbars
import extensions.collectErrors
import extensions.collectFlow
import com.wellevex.pokamax.databinding.FragmentEditFrontpageBinding
import com.wellevex.pokamax.ui.ActivityImagePicker
import com.wellevex.pokamax.ui.draft.edit.NextAction
import com.wellevex.pokamax.ui.draft.edit.VmCardEditor
import com.wellevex.pokamax.ui.views.CardImageView
import decorations.SpacingItemDecoration
import gestures.ScaleListener
import gestures.TextTouchListener
import imageloading.CardImageLoadListener
import base.BaseFragment
import android.util.TypedValue
import android.view.ViewGroup
import app.model.ScalableTextConfig
import app.forms.setFontFromPath
import com.wellevex.pokamax.ui.ImagePickerResult
import front.ActionToAddPicture
import front.ActionToDeletePicture
import front.BackgroundColorListLoader
import front.BackgroundPickerVisibilityUpdater
import front.FrontpageItemClickListener
import front.FrontpageNavigationClickListener
import front.FrontpageToggleClickListener
import front.ImageShownResetter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

@SuppressLint("ClickableViewAccessibility")
class FragmentEditFrontpage : BaseFragment(R.layout.fragment_edit_frontpage) {
    /**
     * Kept so the dispatcher registration made in onViewCreated can be removed when the view goes
     * away.
     */
    var backCallback: OnBackPressedCallback? = null
    val binding by viewBinding(FragmentEditFrontpageBinding::bind)
    /**
     * The store, creation extras and factory providers all take the same backStackEntry lazy, so
     * they refer to one source, and the view model is only resolved on first read.
     */
    val viewModel: VmCardEditor by lazy(NavControllerProvider(this)).let { backStackEntry ->
        createViewModelLazy(
            VmCardEditor::class,
            ViewModelStoreProvider(backStackEntry),
            CreationExtrasProvider(backStackEntry),
            ActivityViewModelProvider(this, backStackEntry)
        )
    }

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is started; both the pick actions and drag-and-drop re-cropping use this one
     * launcher.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.data?.extras?.containsKey(ActivityImagePicker.EXTRA_IMAGE) != true) return@registerForActivityResult
            val image = requireNotNull(result.data) { "Result data is empty" }.extras
                ?.getParcelable<ImagePickerResult>(ActivityImagePicker.EXTRA_IMAGE)?.takeIf { it.position != null }
            // The picked image is stored at the slot it was requested for, so a result whose
            // position is null is dropped here.
            viewModel.imageCollection[image!!.position ?: return@registerForActivityResult] = image
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this the callback would stay on the activity's dispatcher after the view is gone
        // and again after the view is recreated.
        backCallback?.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentEditFrontpageBinding.bind(view)

        // A single layout that already has a card hides both the text and colour controls; a
        // single layout without one keeps the text button and hides only the colour picker.
        if (viewModel.isSingleLayout() && viewModel.cardState.card != null) {
            binding.addText.isGone = true
            binding.colorPicker.isGone = true
        } else if (viewModel.isSingleLayout()) {
            binding.colorPicker.isGone = true
        }

        // The provider gets the container before any layout flow below is collected; cardContainer
        // is read from it later for child cards and the background colour.
        viewModel.layoutProvider.container = binding.container

        // Back from the toolbar goes through the dispatcher, so any enabled callback there sees it
        // the same way as a system back.
        binding.toolbar.setOnBackListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.continueButton.setOnClickListener(FrontpageNavigationClickListener(this, 0))
        // Added disabled, so it does not intercept back until something enables it.
        backCallback = activity?.onBackPressedDispatcher?.addCallback(enabled = false, onBackPressed = EmptyBackCallback)
        binding.toggleButton.setOnClickListener {
            viewModel.layoutTypeState.value =
                !viewModel.layoutTypeState.value
        }

        collectFlow(viewModel.singleLayoutState) { isSingle ->
            val container =
                (binding.container.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Portrait ratio for the single layout, landscape otherwise
                    dimensionRatio =
                        if (isSingle) "1241:1749" else "1749:1241"
                    // Single layout gets the 3x side margins and the normal top margin; the other
                    // layout has no side margins and the 2x top margin.
                    val margin3x =
                        if (isSingle) resources.getDimensionPixelSize(R.dimen.activity_margin_3x) else 0
                    marginStart = margin3x
                    marginEnd = margin3x
                    val margin2x = if (isSingle) R.dimen.activity_margin else R.dimen.activity_margin_2x
                    topMargin =
                        resources.getDimensionPixelSize(margin2x)
                }
            // Layout params are assigned back so the changed ratio and margins are applied.
            binding.container.layoutParams = container
        }

        // Each layout entry pairs a card view with its image, or null when the slot is empty; a
        // null layout is skipped.
        collectFlow(viewModel.layoutFlow) { layout ->

                layout ?: return@collectFlow
                // With a single layout and an existing card, only the first slot is used and the
                // original image is loaded with ImageShownResetter as the listener.
                if (viewModel.isSingleLayout() && viewModel.cardState.card != null) {
                    val lp = layout.firstOrNull() ?: return@collectFlow
                    setupCardImage(lp.first, 0)
                    if (lp.second != null)
                        Glide.with(this@FragmentEditFrontpage).load(lp.second?.original)
                            .listener(CardImageLoadListener(lp.first, ImageShownResetter.instance as (CardImageView) -> Any?))
                            .submit()
                } else {

                    // Other layouts load the cropped image for each filled slot, and empty slots
                    // are marked as showing no image.
                    layout.forEachIndexed { i, lp ->
                        setupCardImage(lp.first, i)
                        if (lp.second != null) {

                            Glide.with(this@FragmentEditFrontpage).load(lp.second?.cropped)
                                .listener(CardImageLoadListener(lp.first))
                                .submit()
                        } else {
                            lp.first.setImageShown(false)
                        }
                    }
                }
            }

            collectFlow(viewModel.actionFlow) { action ->
                when (action) {
                    is NextAction.DeleteImage -> {
                        // Delete actions go straight to the image collection, which is then
                        // expected to update the layout through its flows.
                        viewModel.imageCollection.deleteImage(action.pos)


                    }

                    is NextAction.PickFromCamera, is NextAction.PickFromGallery -> {
                        val launcher = imagePickerLauncher
                        // Without a card container nothing is launched; the picker needs the
                        // target card's aspect ratio.
                        val cards = viewModel.layoutProvider.cardContainer?.childCards()
                            ?: return@collectFlow
                        // The same intent factory serves both sources; the fourth argument is true
                        // for gallery and false for camera.
                        launcher.launch(
                            when (action) {
                                is NextAction.PickFromGallery -> ActivityImagePicker.IntentFactory.createIntent(
                                    requireContext(),
                                    action.pos,
                                    cards[action.pos].aspectRatio,
                                    true,
                                    viewModel.isSingleLayout()
                                )

                                is NextAction.PickFromCamera -> ActivityImagePicker.IntentFactory.createIntent(
                                    requireContext(),
                                    action.pos,
                                    cards[action.pos].aspectRatio,
                                    false,
                                    viewModel.isSingleLayout()
                                )

                                else -> throw IllegalArgumentException("Not supported")
                            }
                        )
                    }
                }
            }

            // Image sync updates are handled by CardImageUpdater.
            collectFlow(viewModel.imageSyncFlow, block = CardImageUpdater())

            // Collected only while resumed; if the text view has not been added yet, this emission
            // does nothing and the next one applies.
            collectFlow(viewModel.savingState, state = Lifecycle.State.RESUMED) { enabled ->
                val container = binding.container
                val textAdd = container.findViewById<TextView?>(R.id.text_add) ?: return@collectFlow
                // A fresh scale detector is built on each emission so it works on the current text
                // view.
                val scaleDetector =
                    ScaleGestureDetector(requireContext(), ScaleListener(textAdd, HorizontalOffsetHandler(viewModel)))
                // While enabled, the text gets the draggable background and overlay touches are
                // sent to TextTouchListener to move, scale and recolour it; while disabled both
                // are removed.
                if (enabled) {
                    textAdd.background =
                        ContextCompat.getDrawable(textAdd.context, R.drawable.bg_draggable_text)
                    binding.touchOverlay.setOnTouchListener(
                        TextTouchListener(
                            textAdd, container, scaleDetector, ColorChangeHandler(viewModel), VerticalOffsetHandler(viewModel)
                        )
                    )
                } else {
                    textAdd.background = null
                    binding.touchOverlay.setOnTouchListener(null)
                }
            }

            collectFlow(viewModel.pageIndexState) {
                // The page index value is used directly as the background colour int of the card
                // container.
                viewModel.layoutProvider.cardContainer?.background = ColorDrawable(it)
            }
            collectFlow(viewModel.scaleTextFlow) {
                // A null config means the text was removed, so editing is switched off first,
                // which also clears the touch handling above, and then the view is taken out.
                if (it == null) {
                    viewModel.savingState.value = false
                    val container = binding.container
                    val textAdd = container.findViewById<TextView?>(R.id.text_add) ?: return@collectFlow
                    container.removeView(textAdd)
                } else {
                    val textAdd = binding.container.findViewById<TextView?>(R.id.text_add)
                    if (textAdd == null)
                        // Adding is posted and only done when no text view exists yet;
                        // addScaleText checks again because the view may be destroyed or the text
                        // added before the post runs.
                        binding.root.post { addScaleText(it) }
                }
            }

            collectErrors(viewModel.errorReporter) { Snackbars.show(binding.root, it) }

            binding.addText.apply { setOnClickListener(FrontpageNavigationClickListener(this@FragmentEditFrontpage, 1)) }

            val adapter = GroupieAdapter()
            binding.backgroundColorRecycler.apply {
                this.adapter = adapter
                // With no item animator, list updates show at once.
                itemAnimator = null
                // At most one decoration stays if this setup runs again on the same list; -1
                // appends it at the end.
                if (itemDecorationCount > 0)
                    removeItemDecorationAt(0)
                addItemDecoration(
                    SpacingItemDecoration(
                        R.dimen.activity_margin_half
                    ), -1
                )
            }


            // The colour list is reloaded on every page index change, the same flow that sets the
            // container background.
            collectFlow(viewModel.pageIndexState, block = BackgroundColorListLoader(adapter, this, null) as suspend (Int) -> Unit)

            collectFlow(viewModel.colorPickerShown, block = BackgroundPickerVisibilityUpdater(this, null) as suspend (Boolean) -> Unit)
            adapter.setOnItemClickListener(FrontpageItemClickListener(this))
            // update flips the flag atomically, so overlapping clicks each toggle from the latest
            // value.
            binding.colorPicker.setOnClickListener { viewModel.colorPickerShown.update { !it } }
            binding.saveButton.setOnClickListener(FrontpageToggleClickListener(this, 0))
        }

    /** Shows the card's free text on the front, where it was placed, as large and as turned as it was left. */
    private fun addScaleText(config: ScalableTextConfig) {
        // Skips when the view is gone or a text view with this id is already present, so the text
        // is never added twice.
        if (view == null || binding.container.findViewById<TextView?>(R.id.text_add) != null) return
        val textAdd = TextView(requireContext()).apply {
            id = R.id.text_add
            text = config.text
            setTextColor(config.color)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, config.textSize)
            rotation = config.rotation
            // Without a stored position the text stays at the container's origin.
            config.position?.let { x = it.x; y = it.y }
            setOnClickListener(FrontpageToggleClickListener(this@FragmentEditFrontpage, 1))
        }
        binding.container.addView(textAdd, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The font is looked up in the view lifecycle scope, so the query is cancelled with the
        // view; a missing font row passes a null path.
        viewLifecycleOwner.lifecycleScope.launch {
            textAdd.setFontFromPath(viewModel.fontRepo.fontDao.getById(config.selectedFontId)?.localFilePath)
        }
    }


    /**
     * Wires the clicks, long press and drop of one card view to its slot index pos, which each
     * lambda captures.
     */
    private fun setupCardImage(cardView: CardImageView, pos: Int) {
        // Edit and empty clicks share one listener, both asking to add a picture at pos; the
        // trailing Unit makes the lambda return Unit.
        val listener = {
            viewModel.editorNavigator.navigator.emit(
                ActionToAddPicture(pos)
            )
            Unit
        }
        cardView.apply {
            onDeleteClicked = {
                viewModel.editorNavigator.navigator.emit(ActionToDeletePicture(pos))
            }
            onEditClicked = listener
            onEmptyClicked = listener
            // Dragging is only offered when the container has more than one card, the collection
            // holds fewer images than there are cards, and this slot has an image.
            onImageLongClicked = { view ->
                val count = viewModel.layoutProvider.cardContainer?.childCards()?.size ?: 0
                if (count > 1 && viewModel.imageCollection.images.size < count) {
                    viewModel.imageCollection.images[pos]?.let {
                        // The clip carries the source slot index as plain text, and the card view
                        // is passed as the drag's local state.
                        view.startDragAndDrop(
                            ClipData(
                                "CardViewD&D",
                                arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                                ClipData.Item(pos.toString())
                            ),
                            View.DragShadowBuilder(view),
                            this@apply,
                            View.DRAG_FLAG_OPAQUE
                        )
                    }
                }
            }
            // deletePosition is the slot whose image was dropped here; its original image is sent
            // to the picker to be cropped for this card's slot.
            onItemDropped = { deletePosition ->
                val originalUri = viewModel.imageCollection.images[deletePosition]?.original!!
                imagePickerLauncher.launch(
                    Intent(
                        requireContext(), ActivityImagePicker::class.java
                    ).apply {
                        // The ratio comes from the card at the target slot, so the crop fits the
                        // slot the image is moving into.
                        putExtra(
                            "ratio",
                            viewModel.layoutProvider.cardContainer?.childCards()?.get(pos)?.aspectRatio
                        )
                        putExtra("position", pos)
                        // The result comes back through imagePickerLauncher, which only acts when
                        // the image extra is present.
                        putExtra("cropOnly", true)
                        putExtra("deletePosition", deletePosition as Int?)
                        putExtra("originalUri", originalUri)
                        putExtra("allowMultipleRatios", viewModel.isSingleLayout())
                    }
                )
            }
        }
    }
}
