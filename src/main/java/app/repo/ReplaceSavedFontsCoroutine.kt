/*
 * Downloads every font concurrently in the caller's scope on the repo's dispatcher and returns the
 * fonts in input order, with the file path set where a download succeeded.
 */
package app.repo

import app.model.Font
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import result.AuthResult
import timber.log.Timber

class ReplaceSavedFontsCoroutine(
    private val fonts: List<Font>,
    private val fontRepo: FontRepo,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): List<Font> {
        val tasks = fonts.map { font ->
            coroutineScope.async(fontRepo.dispatcher) {
                when (val fontFile = fontRepo.downloadFont(font)) {
                    is AuthResult.Failure -> Timber.d(fontFile.error)
                    is AuthResult.Success -> {
                        val file = File(getFontsDirectory(fontRepo.context), font.fileName)
                        return@async Font.copy(font, file.absolutePath)
                    }
                }
                // A failed download is only logged, and the font is returned unchanged.
                font
            }
        }
        return tasks.map { task -> task.await() }
    }
}
