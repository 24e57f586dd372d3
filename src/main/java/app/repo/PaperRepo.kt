/*
 * Downloads the paper catalogue, splits it by paper subtype into two local tables, and reads
 * single papers back from the table that matches a card type. CardType.Normal always maps to the
 * post card table, and every other type maps to the greeting card table.
 */
package app.repo

import app.api.FontApi
import app.api.apiResults
import app.dao.PostCardPaperDao
import app.dao.GreetingCardPaperDao
import timber.log.Timber
import app.mapper.PaperMapper
import app.model.GreetingCardPaper
import app.model.Paper
import app.model.PostCardPaper
import result.AuthResult
import com.wellevex.pokamax.data.Draft.CardType
import com.wellevex.pokamax.data.PaperId

class PaperRepo(
    private val utilsApi: FontApi,
    val greetingCardPaperDao: GreetingCardPaperDao,
    val postCardPaperDao: PostCardPaperDao
) {

    suspend fun getPapers(): AuthResult<Throwable, Unit> = apiResults {
        utilsApi.fetchPapers()
    }.flatMap { dtos ->
        AuthResult.catch {
            // Post card papers go to their own table, all others to the greeting card table
            val papers = dtos
                .flatMap(PaperMapper::map)
                .partition { it is PostCardPaper }
            // Logs the pair as (post card papers, others), the order in which partition returns
            // them.
            Timber.d("$papers")
            val (normal, greeting) = papers

            greetingCardPaperDao.insertNew(greeting.filterIsInstance<GreetingCardPaper>())
            postCardPaperDao.insertNew(normal.filterIsInstance<PostCardPaper>())
        }
    }.map { }

    suspend fun getPaper(paperId: PaperId, type: CardType): Paper? = if (type == CardType.Normal) {
        postCardPaperDao.getById(paperId)
    } else {
        greetingCardPaperDao.getById(paperId)
    }

    suspend fun getFirstPaper(type: CardType): Paper? = if (type == CardType.Normal) {
        // The lowest sorting value wins; minByOrNull yields null when the table is empty.
        postCardPaperDao.getAll().minByOrNull { it.sorting }
    } else {
        greetingCardPaperDao.getAll().minByOrNull { it.sorting }
    }
}
