package com.wellevex.pokamax.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import de.galdabex.oauth.OffsetDateTimeAdapter
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * The app's one Moshi instance: the generated `*JsonAdapter`s are found by their `@JsonClass`,
 * dates travel as ISO-8601 strings.
 */
object MoshiProvider {

    private val moshi: Moshi = Moshi.Builder()
        .add(OffsetDateTime::class.java, OffsetDateTimeAdapter())
        .add(LocalDate::class.java, LocalDateAdapter().nullSafe())
        .build()

    fun moshi(): Moshi = moshi

    private class LocalDateAdapter : JsonAdapter<LocalDate>() {

        /**
         * A non-ISO date such as a day-first one throws DateTimeParseException.
         */
        override fun fromJson(reader: JsonReader): LocalDate = LocalDate.parse(reader.nextString())

        override fun toJson(writer: JsonWriter, value: LocalDate?) {
            // toString writes the same ISO form that parse reads back.
            writer.value(value.toString())
        }
    }
}
