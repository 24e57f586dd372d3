/*
 * Tracks the selected paper ID and turns it into flows of paper data. It reads postcard papers for
 * Normal cards and greeting card papers for every other card type. Setting paperFlow changes what
 * papers, previewPaper and selectablePapers emit.
 */
package app.draft.edit

import app.repo.PaperRepo
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.data.PaperId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class PaperProvider(
    private val paperRepo: PaperRepo,
    private val cardType: Draft.CardType
) {
    /**
     * Null means no selection, and papers then emits null without querying a DAO.
     */
    val paperFlow = MutableStateFlow<PaperId?>(null)
    /**
     * flatMapLatest drops the observation of the previous ID whenever a new one is set.
     */
    val papers = paperFlow.flatMapLatest { paperId ->
        when {
            paperId == null -> flowOf(null)

            cardType == Draft.CardType.Normal -> paperRepo.postCardPaperDao.observeById(paperId)

            else -> paperRepo.greetingCardPaperDao.observeById(paperId)
        }
    }

    /** The selected paper, which the preview and the order show. */
    val previewPaper: StateFlow<PaperId?> = paperFlow

    /** The papers of the card type, sorted, the selected one marked (the paper pickers). */
    val selectablePapers: Flow<List<SelectablePaper>> = combine(
        if (cardType == Draft.CardType.Normal) paperRepo.postCardPaperDao.observeSorted() else paperRepo.greetingCardPaperDao.observeSorted(),
        paperFlow
    ) { papers, selected -> papers.map { SelectablePaper(it, it.getPaperId() == selected) } }
}
