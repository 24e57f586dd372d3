/*
 * Converts a PaperDto to and from a JSON object with the keys id, name, products, index,
 * created_at and updated_at. fromJson reads keys in any order into local nullables, matching each
 * name against the options table. It builds the DTO only after the object closes. toJson always
 * writes all six keys in one fixed order. Nested values go through adapters obtained once from the
 * Moshi instance at construction, so that Moshi must be able to handle Product lists and
 * OffsetDateTime.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.time.OffsetDateTime

class PaperDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaperDto>() {
  /**
   * selectName returns a key's position in this list, so this order must match the numbered cases
   * in fromJson; for example "created_at" is position 4 and is handled by case 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "products",
      "index", "created_at", "updated_at")

  /**
   * Serves both id and index, since both are Int; in the same way createdAtAdapter serves both
   * created_at and updated_at.
   */
  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val productsAdapter: JsonAdapter<List<Product>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(),
      "products")

  private val createdAtAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "created_at")

  override fun toString(): String = "GeneratedJsonAdapter(" + "PaperDto" + ")"

  override fun fromJson(reader: JsonReader): PaperDto {
    var id: Int? = null
    var name: String? = null
    var products: List<Product>? = null
    var index: Int? = null
    var createdAt: OffsetDateTime? = null
    var updatedAt: OffsetDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of these required keys fails at once instead of leaving the local
        // unset, and a repeated key simply overwrites the earlier value.
        0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = nameAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> products = productsAdapter.fromJson(reader) ?: throw unexpectedNull("products",
            "products", reader)
        3 -> index = idAdapter.fromJson(reader) ?: throw unexpectedNull("index", "index", reader)
        4 -> createdAt = createdAtAdapter.fromJson(reader) ?: throw unexpectedNull("created_at",
            "created_at", reader)
        5 -> updatedAt = createdAtAdapter.fromJson(reader) ?: throw unexpectedNull("updated_at",
            "updated_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared are reported here, after endObject, and are checked in constructor
    // order: if both id and name are missing, the error names id.
    return PaperDto(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        products = products ?: throw missingProperty("products", "products", reader),
        index = index ?: throw missingProperty("index", "index", reader),
        created_at = createdAt ?: throw missingProperty("created_at", "created_at", reader),
        updated_at = updatedAt ?: throw missingProperty("updated_at", "updated_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaperDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("products")
    productsAdapter.toJson(writer, value_.products)
    writer.name("index")
    idAdapter.toJson(writer, value_.index)
    writer.name("created_at")
    createdAtAdapter.toJson(writer, value_.created_at)
    writer.name("updated_at")
    createdAtAdapter.toJson(writer, value_.updated_at)
    writer.endObject()
  }
}
