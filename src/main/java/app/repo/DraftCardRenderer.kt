/*
 * Renders the back of a draft card off-screen as a Bitmap. renderDraftCard picks a layout by the
 * side code, fills its text views through applyTextStyle with one font, colour and size, then
 * measures, lays out and draws the container. The DraftCardRenderer object only forwards to the
 * top-level function.
 */
package app.repo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.forms.setFontFromPath
import app.model.Contact
import app.model.Font
import androidx.viewbinding.ViewBindings
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.data.FontId
import com.wellevex.pokamax.ui.views.AutoResizeTextView
import androidx.core.view.drawToBitmap

/**
 * Applies the shared look to one text view: the font file path, the draft's message colour (black
 * when the draft has no text config) and the computed size.
 */
private fun applyTextStyle(
    view: AutoResizeTextView,
    font: Font?,
    draft: Draft,
    textSize: Double,
) {
    view.setFontFromPath(font?.localFilePath)
    view.setTextColor(draft.messageTextConfig?.color ?: Color.BLACK)
    view.setTextSize(textSize.toFloat())
}

/**
 * Side "2" shows message and address, "3" only the message, "4" only the address. Any other value
 * adds no child, so the result is an empty transparent bitmap of the fixed size. A required child
 * view missing from the inflated layout throws NullPointerException naming that view's resource.
 */
suspend fun renderDraftCard(
    draft: Draft,
    context: Context,
    fontRepo: FontRepo,
    side: String,
    contact: Contact,
): Bitmap {
    val inflater = LayoutInflater.from(context)
    val container = RelativeLayout(context).apply {
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
    }

    // Fixed pixel size of the output. The same values drive both the layout params and the exact
    // measure specs below, so the bitmap always has these dimensions.
    val width = 1819
    val height = 1311
    container.layoutParams = RelativeLayout.LayoutParams(width, height)

    // Falls back to a fixed font id when the draft has no selected font; a lookup miss leaves
    // selectedFont null.
    val selectedFontId: FontId = draft.messageTextConfig?.selectedFontId ?: FontId(19)
    val selectedFont: Font? = fontRepo.fontDao.getById(selectedFontId)
    // Scales the base size 60 by the font's correction factor, for example 1.5 gives 90.0. A null,
    // zero or negative factor keeps 60.0.
    val textSize = selectedFont?.sizeCorrectionFactor
        ?.takeIf { it > 0 }
        ?.let { it * 60.0 }
        ?: 60.0

    when (side) {
        "2" -> {
            val view = inflater.inflate(R.layout.item_backcard_image, container, false)
            container.addView(view)

            // Looks the view up among the children of the inflated layout
            val tvAddress = ViewBindings.findChildViewById<View>(view, R.id.card_address) as AutoResizeTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.card_address)
                )
            val tvText = ViewBindings.findChildViewById<View>(view, R.id.card_text) as AutoResizeTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.card_text)
                )

            applyTextStyle(tvText, selectedFont, draft, textSize)
            // The message starts at the top left so that long text flows downward.
            tvText.gravity = Gravity.TOP or Gravity.LEFT
            tvText.text = draft.messageTextConfig?.text


            // The address shares the message's font, colour and size but is centred vertically.
            applyTextStyle(tvAddress, selectedFont, draft, textSize)
            tvAddress.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            tvAddress.text = contact.formatLabel()
        }

        "3" -> {
            val view = inflater.inflate(R.layout.item_backcard_only_text_image, container, false)
            container.addView(view)

            val tvText = ViewBindings.findChildViewById<View>(view, R.id.card_text) as AutoResizeTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.card_text)
                )

            applyTextStyle(tvText, selectedFont, draft, textSize)
            tvText.gravity = Gravity.TOP or Gravity.LEFT
            tvText.text = draft.messageTextConfig?.text
        }

        "4" -> {
            val view = inflater.inflate(R.layout.item_backcard_only_adress_image, container, false)
            container.addView(view)

            val tvAddress = ViewBindings.findChildViewById<View>(view, R.id.card_address) as AutoResizeTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.card_address)
                )
            applyTextStyle(tvAddress, selectedFont, draft, textSize)
            tvAddress.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            tvAddress.text = contact.formatLabel()
        }
    }

    // drawToBitmap needs a view that is already laid out. The container has no parent, so it must
    // be measured and laid out here by hand at exactly width by height.
    container.measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
    )
    container.layout(0, 0, width, height)

    return container.drawToBitmap()
}

/**
 * The member call must name the package, because an unqualified renderDraftCard inside this object
 * would resolve to the member and call itself.
 */
object DraftCardRenderer {

    suspend fun renderDraftCard(d: Draft, ctx: Context, fontRepo: FontRepo, side: String, c: Contact): Bitmap =
        app.repo.renderDraftCard(d, ctx, fontRepo, side, c)
}
