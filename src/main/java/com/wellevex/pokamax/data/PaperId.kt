/*
 * Data class that wraps an Int id, passes it to BaseId and is kept through code shrinking.
 */
package com.wellevex.pokamax.data

import androidx.annotation.Keep

@Keep
data class PaperId(override val id: Int) : BaseId(id)
