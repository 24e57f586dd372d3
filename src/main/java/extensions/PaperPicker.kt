package extensions

import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.draft.edit.PaperProvider
import app.model.GreetingCardPaper
import app.model.PostCardPaper
import app.ui.paper.PaperItem
import com.bumptech.glide.Glide
import com.wellevex.pokamax.data.PaperId
import com.xwray.groupie.GroupieAdapter

/**
 * The paper picker of the inner and back page: lists the papers of [provider] in [adapter] (a tap selects one through
 * [onPaperClicked]) and shows the selected paper's picture in [imageView], a greeting card's inside ([inner]) or back.
 */
fun Fragment.bindPaperPicker(
    provider: PaperProvider,
    imageView: ImageView,
    adapter: GroupieAdapter,
    inner: Boolean = false,
    onPaperClicked: (PaperId) -> Unit = { provider.paperFlow.value = it }
) {
    // Each emission replaces the whole list. By default a tap writes the paper into
    // provider.paperFlow.
    collectFlow(provider.selectablePapers) { papers -> adapter.update(papers.map { PaperItem(it, onPaperClicked) }) }
    collectFlow(provider.papers) { paper ->
        val picture = when (paper) {
            is GreetingCardPaper -> if (inner) paper.innerPicture else paper.backPicture
            is PostCardPaper -> paper.backPicture
            else -> null
        }
        // Paper kinds other than greeting and post cards, or no picture, load a null URL, so no
        // picture is shown.
        Glide.with(imageView).load(picture?.imageUrl).into(imageView)
    }
}
