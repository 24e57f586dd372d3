/*
 * Parcelable data class that wraps an Int id and passes it to BaseId.
 */
package com.wellevex.pokamax.data

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RecipientId(override val id: Int) : BaseId(id)
