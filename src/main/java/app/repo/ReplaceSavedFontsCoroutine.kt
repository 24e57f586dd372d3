package app.repo

import app.model.Font
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import vf.a_2

class ReplaceSavedFontsCoroutine(
    private val fonts: List<Font>,
    private val fontRepo: FontRepo,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): List<Font> {
        val tasks = fonts.map { font ->
            coroutineScope.async(fontRepo.dispatcher) {
                when (val fontFile = fontRepo.downloadFont(font)) {
                    is q2.a_2.a_3 -> a_2.a.d(fontFile.a)
                    is q2.a_2.b_2 -> {
                        val file = File(cf.l_2.n(fontRepo.context), font.fileName)
                        return@async font.copy(localFilePath = file.absolutePath)
                    }
                }
                font
            }
        }
        return tasks.map { task -> task.await() }
    }
}
