package cardviews

import androidx.core.view.children
import com.wellevex.pokamax.ui.views.CardImageView
import com.wellevex.pokamax.ui.views.CardImageViewContainer

/** The picture slots of a card layout, in the order of their positions. */
fun CardImageViewContainer.childCards(): List<CardImageView> = children.filterIsInstance<CardImageView>().toList()
