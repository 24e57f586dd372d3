/*
 * Maps a Product to and from a two-key JSON object: an integer id, and a sides object whose keys
 * become map keys. The values of sides are read by a Side adapter taken from the Moshi instance.
 * Both keys are required and must be non-null, and any other keys are skipped.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ProductJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Product>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sides")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * Built as a parameterized Map<String, Side> type so that Moshi picks its map adapter and
   * resolves Side inside it.
   */
  private val sidesAdapter: JsonAdapter<Map<String, Side>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Side::class.java),
      emptySet(), "sides")

  override fun toString(): String = "GeneratedJsonAdapter(" + "Product" + ")"

  override fun fromJson(reader: JsonReader): Product {
    var id: Int? = null
    var sides: Map<String, Side>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> sides = sidesAdapter.fromJson(reader) ?: throw unexpectedNull("sides", "sides", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty sides object yields an empty map and passes; only an absent key fails here, while a
    // JSON null has already failed in the loop.
    return Product(
        id = id ?: throw missingProperty("id", "id", reader),
        sides = sides ?: throw missingProperty("sides", "sides", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Product?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("sides")
    sidesAdapter.toJson(writer, value_.sides)
    writer.endObject()
  }
}
