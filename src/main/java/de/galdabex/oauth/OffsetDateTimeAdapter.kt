/*
 * Moshi adapter that maps JSON null to null in both directions and otherwise converts
 * OffsetDateTime to and from ISO-8601 text.
 */
package de.galdabex.oauth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.OffsetDateTime

/**
 * Reads and writes [OffsetDateTime] as an ISO-8601 string, e.g. `2021-03-04T12:30:00+01:00`.
 */
class OffsetDateTimeAdapter : JsonAdapter<OffsetDateTime>() {

    override fun fromJson(reader: JsonReader): OffsetDateTime? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        // A malformed or offset-less string makes parse throw DateTimeParseException.
        return OffsetDateTime.parse(reader.nextString())
    }

    override fun toJson(writer: JsonWriter, value: OffsetDateTime?) {
        if (value == null) {
            writer.nullValue()
        } else {
            // toString omits zero seconds, so 12:30:00+01:00 is written as
            // "2021-03-04T12:30+01:00", which parse reads back unchanged.
            writer.value(value.toString())
        }
    }
}
