/*
 * Maps DraftAddressee to and from a three-key JSON object through Moshi delegates for String,
 * LocalDate and a String-to-String map. Every property is required. fromJson rejects an explicit
 * null while reading and rejects a missing key once the object ends. toJson writes id, ship_at and
 * rendered_sides in that order.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.LocalDate

class DraftAddresseeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DraftAddressee>() {
  /**
   * Indices 0 to 2 in this list must match the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "ship_at",
      "rendered_sides")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter<LocalDate>(LocalDate::class.java,
      emptySet(), "ship_at")

  /**
   * The parameterized type keeps the String key and value types, so Moshi picks a map adapter for
   * Map<String, String> rather than an untyped one.
   */
  private val mapAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "rendered_sides")

  /**
   * Capacity 36 is exactly the length of "GeneratedJsonAdapter(DraftAddressee)".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DraftAddressee").append(')')
    }

  @OptIn(ExperimentalStdlibApi::class)
  override fun fromJson(reader: JsonReader): DraftAddressee {
    var id: String? = null
    var shipAt: LocalDate? = null
    var renderedSides: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        // ship_at is a non-null LocalDate, so the Moshi used must provide a LocalDate adapter, and
        // a JSON null date is refused here.
        1 -> shipAt = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ship_at",
            "ship_at", reader)
        // An empty object {} decodes to a non-null empty map and is accepted; only null or a
        // missing key fails.
        2 -> renderedSides = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rendered_sides",
            "rendered_sides", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point with any local still null means that key never appeared, and the first
    // such property in declaration order is reported.
    return DraftAddressee(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        ship_at = shipAt ?: throw Util.missingProperty("ship_at", "ship_at", reader),
        rendered_sides = renderedSides ?: throw Util.missingProperty("rendered_sides",
            "rendered_sides", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DraftAddressee?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("ship_at")
    localDateAdapter.toJson(writer, value_.ship_at)
    writer.name("rendered_sides")
    mapAdapter.toJson(writer, value_.rendered_sides)
    writer.endObject()
  }
}
