package app.draft.edit

import app.repo.PaperRepo
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.data.PaperId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class PaperProvider(
    private val paperRepo: PaperRepo,
    private val cardType: Draft.CardType
) {
    val paperFlow = MutableStateFlow<PaperId?>(null)
    val papers = paperFlow.flatMapLatest { paperId ->
        when {
            paperId == null -> flowOf(null)

            cardType == Draft.CardType.Normal -> paperRepo.postCardPaperDao.observeById(paperId)

            else -> paperRepo.greetingCardPaperDao.observeById(paperId)
        }
    }
}
