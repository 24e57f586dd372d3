/*
 * Turns a text config into a resolved config that carries the font the config names, fetched by ID
 * through the editor's font repository.
 */
package app.draft.edit

import app.model.FontHolder
import app.model.MessageTextConfig
import app.model.ResolvedTextConfig
import app.model.ScalableTextConfig

class TempMessageTextConfig(private val editor: TextEditor) {

    suspend fun resolve(textSource: FontHolder): ResolvedTextConfig {
        // Look up the config's font and pair both in a resolved config.
        if (textSource is MessageTextConfig) {
            val font = editor.fontRepo
                .fontDao
                .getById(textSource.getFontId())
            return ResolvedTextConfig.ResolvedTextMessage(textSource, font)
        } else if (textSource is ScalableTextConfig) {
            val font = editor.fontRepo
                .fontDao
                .getById(textSource.getFontId())
            return ResolvedTextConfig.ResolvedScaleTextConfig(textSource, font)
        } else {
            // Any holder that is neither a message config nor a scalable config ends here and
            // throws.
            throw NoWhenBranchMatchedException()
        }
    }

}
