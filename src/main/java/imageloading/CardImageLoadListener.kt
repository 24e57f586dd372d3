/*
 * Glide listener whose work is posted to the card view's queue rather than run inside Glide's
 * callback. A failed load marks the slot as not showing a picture. A finished load sets the
 * drawable on the slot's image, marks the slot shown and then calls the optional callback.
 */
package imageloading

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.wellevex.pokamax.ui.views.CardImageView

/** Puts a picture that Glide loaded into its slot, shown; [onShown] may then set the slot up further. */
class CardImageLoadListener(
    private val cardView: CardImageView,
    private val onShown: ((CardImageView) -> Any?)? = null
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // Posting defers the change to the view's message queue, so it does not depend on which
        // thread Glide calls back on.
        cardView.post { cardView.setImageShown(false) }
        // Returning false leaves the failure to Glide's normal target handling as well.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        cardView.post {
            cardView.image.setImageDrawable(resource)
            cardView.setImageShown(true)
            // The callback runs last, so it sees the drawable already set and the slot shown.
            onShown?.invoke(cardView)
        }
        // Returning false lets Glide also hand the drawable to the target.
        return false
    }
}
