/*
 * Names which text target the input screen edits.
 */
package com.wellevex.pokamax.ui.draft.edit.front

import androidx.annotation.Keep

@Keep
enum class MODE{
        SCALE_TEXT,
        INNER,
        BACK
}
