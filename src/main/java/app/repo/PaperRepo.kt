package app.repo

import app.api.FontApi
import app.api.apiResults
import app.dao.PaperDao2
import app.dao.PaperIdKeyedDao
import app.logging.Logger
import app.mapper.PaperMapper
import app.model.Paper
import app.model.PostCardPaper
import app.util.AuthResult
import com.wellevex.pokamax.data.Draft.CardType
import com.wellevex.pokamax.data.PaperId

class PaperRepo(
    private val utilsApi: FontApi,
    private val greetingCardPaperDao: PaperIdKeyedDao,
    private val postCardPaperDao: PaperDao2
) {

    suspend fun getPapers(): AuthResult<Throwable, Unit> = apiResults {
        utilsApi.fetchPapers()
    }.flatMap { dtos ->
        AuthResult.catch {
            // Post card papers go to their own table, all others to the greeting card table
            val papers = dtos
                .flatMap(PaperMapper::map)
                .partition { it is PostCardPaper }
            Logger.d("$papers")
            val (normal, greeting) = papers

            greetingCardPaperDao.insertNew(greeting)
            postCardPaperDao.insertNew(normal)
        }
    }.map { }

    suspend fun getPaper(paperId: PaperId, type: CardType): Paper? = if (type == CardType.Normal) {
        postCardPaperDao.getById(paperId)
    } else {
        greetingCardPaperDao.getById(paperId)
    }

    suspend fun getFirstPaper(type: CardType): Paper? = if (type == CardType.Normal) {
        postCardPaperDao.getAll().minByOrNull { it.sorting }
    } else {
        greetingCardPaperDao.getAll().minByOrNull { it.sorting }
    }
}
