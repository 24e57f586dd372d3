/*
 * Declares a file-private table name constant, marked @Keep so shrinkers keep it.
 */
package com.wellevex.pokamax.daos

import androidx.annotation.Keep

@Keep
private const val tableName = "PostCardPaper"
