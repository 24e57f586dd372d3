/*
 * Shows one card image slot. It is either empty, with an outline and an add placeholder, or
 * filled, with an image whose tap toggles the edit and delete buttons. The owner switches state
 * through setImageShown and assigns the callback properties, which are read only when a click or
 * drop happens, so they can be set after construction. Styled attributes read once in init choose
 * the scale type, an aspect ratio spec and the button layout. Cards move images by drag and drop:
 * the clip carries the source index as plain text, and an empty target passes it to onItemDropped.
 */
package com.wellevex.pokamax.ui.views

import android.content.ClipDescription.MIMETYPE_TEXT_PLAIN
import android.content.Context
import android.util.AttributeSet
import android.view.DragEvent
import android.view.DragEvent.ACTION_DRAG_ENDED
import android.view.DragEvent.ACTION_DRAG_ENTERED
import android.view.DragEvent.ACTION_DRAG_EXITED
import android.view.DragEvent.ACTION_DRAG_STARTED
import android.view.DragEvent.ACTION_DROP
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.ViewCardImageBinding
import timber.log.Timber
import app.di.Styleables

class CardImageView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    private val binding: ViewCardImageBinding
    /**
     * Set right after the binding is created. While it is false, setImageActions makes every click
     * do nothing.
     */
    @JvmField var bindingReady: Boolean = false

    var onEmptyClicked: (() -> Unit)? = null
    var onItemDropped: ((Int) -> Unit)? = null
    var onImageLongClicked: ((ImageView) -> Unit)? = null
    var onEditClicked: (() -> Unit)? = null
    var onDeleteClicked: (() -> Unit)? = null

    /**
     * Changes only through setImageShown. Drag handling and border drawing read it to decide
     * whether this card can take a drop.
     */
    var hasImage: Boolean = false
        private set

    val image: ImageView
        get() = binding.image

    private var aspectRatioSpec: String? = null

    /**
     * Parsed from the XML spec on each read. For example, "x:3,y:4" gives AspectRatio(3f, 4f),
     * while a missing spec or any other shape, such as "x:3" or "x:3,y:a", gives null.
     */
    val aspectRatio: AspectRatio?
        get() =
            aspectRatioSpec?.split(",", limit = 2)?.takeIf { parts ->
                parts.size == 2 &&
                    parts[0].matches(Regex("^x:\\d+$")) &&
                    parts[1].matches(Regex("^y:\\d+$"))
            }?.let { filteredParts ->
                AspectRatio(
                    filteredParts[0].substring(2).toFloat(),
                    filteredParts[1].substring(2).toFloat(),
                )
            }

    init {
        binding =
            ViewCardImageBinding.bind(View.inflate(context, R.layout.view_card_image, this))
        bindingReady = true

        binding.image.clipToOutline = true

        context.obtainStyledAttributes(attrs, Styleables.iconAttrs, 0, 0).apply {
            // The attribute holds a ScaleType ordinal and defaults to CENTER's ordinal.
            val scaleTypeIndex = getInt(0, ImageView.ScaleType.CENTER.ordinal)
            binding.image.scaleType = ImageView.ScaleType.values().firstOrNull { it.ordinal == scaleTypeIndex }

            val hideDelete = getBoolean(2, false)
            // Sets edit's end margin and delete's start margin to the quarter activity margin.
            if (hideDelete) {
                (binding.edit.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginEnd = binding.edit.resources.getDimensionPixelSize(R.dimen.activity_margin_quarter)
                    binding.edit.layoutParams = this
                }

                (binding.delete.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = binding.delete.resources.getDimensionPixelSize(R.dimen.activity_margin_quarter)
                    binding.delete.layoutParams = this
                }
            }

            aspectRatioSpec = getString(1)
            val editUnderDelete = getBoolean(3, false)
            if (editUnderDelete) {
                // Re-anchor the edit and delete buttons against each other and the parent
                val margin = this@CardImageView.resources.getDimensionPixelSize(R.dimen.activity_margin)
                (binding.edit.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // 0 is ConstraintLayout's PARENT_ID and -1 is UNSET. So edit is pinned to the
                    // parent's top and end, sits above delete and drops its end-to-start link.
                    // Chain style 2 is packed and 0 is spread.
                    topToTop = 0
                    endToEnd = 0
                    bottomToTop = binding.delete.id
                    endToStart = -1
                    verticalChainStyle = 2
                    horizontalChainStyle = 0
                    // Edit's bottom margin plus delete's top margin leaves twice activity_margin
                    // between the two buttons.
                    setMargins(0, 0, 0, margin)
                    binding.edit.layoutParams = this
                }
                (binding.delete.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Delete aligns with the parent's start and hangs below edit, which completes
                    // the vertical chain.
                    startToStart = 0
                    topToBottom = binding.edit.id
                    startToEnd = -1
                    topToTop = -1
                    setMargins(0, margin, 0, 0)
                    verticalChainStyle = 2
                    horizontalChainStyle = 0
                    binding.delete.layoutParams = this
                }
            }
        }.recycle()

        binding.edit.setOnClickListener { onEditClicked?.invoke() }
        binding.delete.setOnClickListener { onDeleteClicked?.invoke() }

        // Every card listens for drag events. The card being dragged is recognized only through
        // the event's local state.
        setOnDragListener(DragListener())
    }
    fun hideEditButtons() {
        binding.editButtons.isGone = true
    }

    /**
     * When shown is true, the add placeholder and outline are hidden and the image is shown. When
     * false, they are restored and the edit buttons are hidden, so a card that loses its image
     * never keeps them visible.
     */
    fun setImageShown(shown: Boolean) {
        hasImage = shown
        binding.apply {
            image.isVisible = shown
            add.isGone = shown
            root.background = if (shown) null else ContextCompat.getDrawable(context, R.drawable.bg_image_outline)
        }
        setImageActions(shown)
        if (shown.not()) {
            hideEditButtons()
        }
    }

    private class DragListener : View.OnDragListener {
        companion object {
            fun applyBorderBackground(
                cardView: CardImageView,
                @DrawableRes background: Int,
            ) {
                // A card with an image never gets a border, so hovering over it shows no drop
                // hint.
                cardView.background = if (cardView.hasImage) null else ContextCompat.getDrawable(cardView.context, background)
            }
        }

        override fun onDrag(
            v: View,
            event: DragEvent,
        ): Boolean {
            val targetCardView = v as CardImageView
            val hasImage = v.hasImage

            val result =
                when (event.action) {
                    ACTION_DRAG_STARTED -> {
                        // alpha change to indicate card in movement
                        (event.localState as? CardImageView)?.alpha = 0.5f

                        // Returning false for any clip that is not plain text means this view
                        // receives no further events for that drag until it ends.
                        event.clipDescription.hasMimeType(MIMETYPE_TEXT_PLAIN)
                    }

                    // .let { true } turns the Unit result into the true that the listener must
                    // return.
                    ACTION_DRAG_ENTERED ->
                        DragListener.applyBorderBackground(
                            cardView = targetCardView,
                            background = R.drawable.bg_border_dotted,
                        ).let { true }

                    ACTION_DRAG_EXITED ->
                        DragListener.applyBorderBackground(
                            cardView = targetCardView,
                            background = R.drawable.bg_image_outline,
                        ).let { true }

                    ACTION_DROP -> {
                        // The first clip item carries the dragged card's index as text, so "3"
                        // becomes 3. Non-numeric text gives null, and nothing is reported.
                        val fromCardIndex: Int? = event.clipData.getItemAt(0).text.toString().toIntOrNull()
                        if (fromCardIndex != null && !hasImage) {
                            targetCardView.onItemDropped?.invoke(fromCardIndex)
                        }

                        DragListener.applyBorderBackground(targetCardView, R.drawable.bg_image_outline)
                        // Only an empty card accepts the drop, and this value becomes event.result
                        // for the ended events.
                        !hasImage
                    }

                    ACTION_DRAG_ENDED -> {
                        // Every card that accepted the start event clears its border here, and the
                        // dragged card gets its full opacity back.
                        DragListener.applyBorderBackground(targetCardView, R.drawable.bg_image_outline)

                        // restore alpha
                        (event.localState as? CardImageView)?.alpha = 1f

                        if (event.result) {
                            Timber.d("The drop was handled.")
                        } else {
                            Timber.d("The drop failed.")
                        }

                        true
                    }

                    else -> {
                        true
                    }
                }

            return result
        }
    }

    /**
     * Rewires clicks for the current state. The card itself handles taps only when empty. On a
     * filled card, a tap on the image toggles the edit buttons, and a long press passes the
     * ImageView to onImageLongClicked and consumes the event.
     */
    private fun setImageActions(shown: Boolean) {
        if (!bindingReady) {
            // clicks do nothing until the binding is set up
            setOnClickListener { }
            binding.image.apply {
                setOnLongClickListener { false }
                setOnClickListener { }
            }
        } else if (!shown) {
            setOnClickListener { onEmptyClicked?.invoke() }
            binding.image.apply {
                setOnLongClickListener { false }
                setOnClickListener { }
            }
        } else {
            setOnClickListener { }
            binding.image.apply {
                setOnClickListener {
                    binding.editButtons.isVisible = !binding.editButtons.isVisible
                }
                setOnLongClickListener {
                    onImageLongClicked?.invoke(this)
                    true
                }
            }
        }
    }
}
